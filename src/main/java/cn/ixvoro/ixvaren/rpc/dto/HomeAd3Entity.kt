/*
 * Serializable game advert record whose game fields are all nullable with private setters, so only
 * the class itself or reflection can fill them. A Bitmap is held beside the string game_image and
 * is reached through an explicit setter and getter pair.
 */
package cn.ixvoro.ixvaren.rpc.dto

import android.graphics.Bitmap
import java.io.Serializable

class HomeAd3Entity : Serializable {

    var qiang_at: String? = null
        private set
    var game_type_name: String? = null
        private set
    var game_start: String? = null
        private set
    var game_end: String? = null
        private set
    var game_id: Int? = null
        private set
    var game_start_timestamp: Int? = null
        private set

    var game_image: String? = null
        private set

    var game_name: String? = null
        private set

    var sign_id: Int? = null
        private set
    var game_time: String? = null
        private set
    var package_id: Int? = null
        private set


    var game_package: String? = null
        private set
    var cp_type: Int? = null
        private set

   /**
    * Private and null until setBitmapImage is called, and it is read back only through
    * getBitmapImage.
    */
   private   var bitmapImage: Bitmap? = null;

    /**
     * Explicit accessors take the place of a public property, so callers use these two methods.
     */
    fun setBitmapImage(bitmapImage: Bitmap?) {
        this.bitmapImage = bitmapImage
    }

    fun getBitmapImage(): Bitmap? {
        return bitmapImage
    }
}
