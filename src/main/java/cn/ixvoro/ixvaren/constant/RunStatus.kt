package cn.ixvoro.ixvaren.constant

/**
 * 跑步状态
 */
enum class RunStatus {
    /**
     * NotStart is declared first, so it has ordinal 0 and sorts before every other state.
     */
    NotStart,
    Start,
    Started,//如果不用前面那个start，就使用这个表示start后的时间
    ManualPaused,//手动暂停
    AutoPaused, //自动暂停
    Continue,
    End,
    Locked//锁屏：跑步继续，界面按钮锁定
}
