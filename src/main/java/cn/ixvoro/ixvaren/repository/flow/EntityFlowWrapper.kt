package cn.ixvoro.ixvaren.repository.flow

/**
 * 实体流包装器
 * @param abort 是否中止后续的流
 */
class EntityFlowWrapper<E>(val entities: E?, val abort: Boolean)
