package com.baidu.idl.face.example.fragment;

import androidx.fragment.app.Fragment;

/**
 * 人脸核验相关页面中的 Fragment 基类
 */
public class BaseFragment extends Fragment {
}
