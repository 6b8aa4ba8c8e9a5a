/*
 * Stores the data string of a successful response as the face photo, and writes an empty string
 * when the data is null.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

import com.dortaza.net.ResponseResult

private class MyFacePhotoEdit(private val result: ResponseResult<String>)
{
    operator fun invoke(preferences: MutablePreferences) {
        preferences[UserRepository.KEY_FACE_PHOTO] = (result as ResponseResult.Success<String>).data?:""
    }

}
