package com.baidu.idl.face.example;

import androidx.fragment.app.FragmentActivity;

/**
 * 人脸核验页面的基类
 */
public class BaseActivity extends FragmentActivity {
}
