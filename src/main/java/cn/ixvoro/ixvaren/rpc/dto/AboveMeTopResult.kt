package cn.ixvoro.ixvaren.rpc.dto

/**
 * 我的图主页展示banner文案 (PhotoApi.getAboveMeTip). The album screen keeps it in a LiveData that
 * no view reads yet, so it has no fields of its own.
 */
class AboveMeTopResult
