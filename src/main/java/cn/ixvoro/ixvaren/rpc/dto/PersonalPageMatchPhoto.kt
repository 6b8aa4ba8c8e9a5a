package cn.ixvoro.ixvaren.rpc.dto

class PersonalPageMatchPhoto:PageBean() {
   /**
    * Defaults to empty rather than null, so no null check.
    */
   var list: List<MyCollectionEntity> = ArrayList()
   /**
    * 0:隐私设置关闭
    * 1:隐私设置关闭 可查看
    * 2:隐私设置开启 不可查看
    */
  var user_privacy_switch:Int?=0

   /**
    * 0:更多运动里的关注状态
    * 1:不更多运动里的关注状态(隐藏起来)
    */
   var user_black_status :Int? = 0
}
