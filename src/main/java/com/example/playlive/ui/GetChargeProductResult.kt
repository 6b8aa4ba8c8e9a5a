/*
 * Suspends on msServiceThird.getChargeProduct and returns its response, a java.util.ArrayList of
 * ProductBean.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.ProductBean
import java.util.ArrayList

suspend fun PlayViewModel.getChargeProductResult(): IAppResponse<ArrayList<ProductBean>> {
    return msServiceThird.getChargeProduct()
}
