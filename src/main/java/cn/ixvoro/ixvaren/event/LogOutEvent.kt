/*
 * Field-less class, so nothing but the instance's type is conveyed.
 */
package cn.ixvoro.ixvaren.event

class LogOutEvent{
}
