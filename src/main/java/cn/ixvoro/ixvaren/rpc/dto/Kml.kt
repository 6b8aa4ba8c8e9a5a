package cn.ixvoro.ixvaren.rpc.dto

//kml 解析
data class Kml(var Document: Document = Document())
