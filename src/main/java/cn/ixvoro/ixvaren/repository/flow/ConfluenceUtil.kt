/*
 * Merges several wrapper flows into one hot flow tied to a ViewModel's scope, with a failure
 * policy for network errors.
 */
package cn.ixvoro.ixvaren.repository.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.logger.util.BuglyUtil
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile
import retrofit2.HttpException
import timber.log.Timber

object ConfluenceUtil {
    fun <T : EntityFlowWrapper<E>, E : Any> confluence(
        viewModel: ViewModel,
        vararg elements: Flow<T>,
        errorMessage: String = "",
        errorMsgResId: Int = 0
    ): Flow<E?> {
        // Sources are collected concurrently. The first wrapper with abort set still emits its
        // entities, then ends the merge and cancels the other sources.
        return flowOf(*elements)
            .flattenMerge()
            .transformWhile { wrapper ->
                emit(wrapper.entities)
                !wrapper.abort
            }
            .map<E?, E?> { it }
            .catch { e ->
                when (e) {
                    is HttpException, is IOException -> {
                        Timber.e(e)
                        // A non-empty errorMessage wins. Otherwise the exception's message is
                        // shown, then the resource id if non-zero; with neither, no toast appears.
                        if (errorMessage.isNotEmpty()) {
                            ToastUtils.showShort(errorMessage)
                        } else {
                            val message = e.message
                            when {
                                !message.isNullOrEmpty() -> ToastUtils.showShort(message)
                                errorMsgResId != 0 -> ToastUtils.showShort(errorMsgResId)
                            }
                        }
                        // Collectors receive null as the final value after a network or I/O
                        // failure.
                        emit(null)
                    }
                    else -> {
                        // Any other exception ends the flow without emitting anything.
                        BuglyUtil.uploadException(e)
                    }
                }
            }
            .shareIn(
                scope = viewModel.viewModelScope,
                started = SharingStarted.Lazily
            )


    }
}
