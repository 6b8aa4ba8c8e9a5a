// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression (Mapbox Maps SDK v11):
// a style expression kept as its operator and arguments, e.g. ["rgb", 255, 0, 0].
package com.mapbox.maps.extension.style.expressions.generated

class Expression internal constructor(internal val operator: String, internal val arguments: List<Any>) {

    open class ExpressionBuilder internal constructor(private val operator: String) {
        protected val arguments = ArrayList<Any>()

        fun literal(value: Number) {
            arguments.add(value)
        }

        fun rgb(block: ExpressionBuilder.() -> Unit) {
            arguments.add(ExpressionBuilder("rgb").apply(block).build())
        }

        fun build(): Expression = Expression(operator, ArrayList(arguments))
    }

    class InterpolatorBuilder internal constructor() : ExpressionBuilder("interpolate") {
        fun linear() {
            arguments.add(Expression("linear", emptyList()))
        }

        fun lineProgress() {
            arguments.add(Expression("line-progress", emptyList()))
        }

        /** One stop: its input, then its output. */
        fun stop(block: ExpressionBuilder.() -> Unit) {
            arguments.addAll(ExpressionBuilder("stop").apply(block).build().arguments)
        }
    }
}
