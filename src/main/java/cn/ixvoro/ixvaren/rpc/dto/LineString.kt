package cn.ixvoro.ixvaren.rpc.dto

//kml LineString
class LineString(val coordinates: String = "")
