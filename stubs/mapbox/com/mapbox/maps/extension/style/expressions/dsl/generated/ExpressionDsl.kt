// Stand-in for the Mapbox Maps SDK v11 expression DSL (com.mapbox.maps.extension.style.expressions.dsl.generated).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression =
    Expression.InterpolatorBuilder().apply(block).build()
