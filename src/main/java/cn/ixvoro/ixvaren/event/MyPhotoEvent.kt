/*
 * Holds one Boolean status, fixed when the object is constructed.
 */
package cn.ixvoro.ixvaren.event

class MyPhotoEvent(val status:Boolean)
