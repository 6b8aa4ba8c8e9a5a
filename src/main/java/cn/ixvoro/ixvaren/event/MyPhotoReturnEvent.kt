/*
 * Holds one read-only Boolean status, given once through the constructor.
 */
package cn.ixvoro.ixvaren.event

class MyPhotoReturnEvent (val status:Boolean)
