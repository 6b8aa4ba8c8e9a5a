/*
 * Three task priority levels; enum ordering rises from LOW to HIGH.
 */
package cn.ixvoro.ixvaren.utils.optimustask

enum class TaskPriority {
    LOW, DEFAULT, HIGH
}
