/*
 * Retrofit interface whose suspend call requests an upload token for a fixed bucket and returns it
 * inside AppResponse.
 */
package cn.ixvoro.ixvaren.rpc

import com.dortaza.net.AppResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface UploadService {

    /**
     * Callers omitting arguments send type=image and game_id=default as query parameters.
     */
    @GET("api/system/qiniu/upload-token?bucket=ixvoro")
    suspend fun getUploadToken(
        @Query("type") type: String = "image",
        @Query("game_id") gameId: String = "default",
    ): AppResponse<String>

    companion object {
        const val QINIU_URL_PREFIX = "https://cdn.sports.example/"
    }
}
