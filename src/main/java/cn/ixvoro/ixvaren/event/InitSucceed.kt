/*
 * Empty class with no members, so only its type distinguishes an instance.
 */
package cn.ixvoro.ixvaren.event

class InitSucceed
