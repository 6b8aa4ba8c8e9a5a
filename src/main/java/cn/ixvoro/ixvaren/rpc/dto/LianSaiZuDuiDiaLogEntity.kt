package cn.ixvoro.ixvaren.rpc.dto

//提示
class LianSaiZuDuiDiaLogEntity(val title: String, val content: String, val extra: Extra)
