/*
 * Carries one refresh's url, switch bytes and extension fields, which are serialized to JSON for
 * the page.
 */
package tv.athena.amp.web.bean

class AmpWebData(
        /**
         * 需要加载的地址
         */
        val url: String?,

        /**
         * 开关状态
         */
        val bd: ByteArray?,

        /**
         * 扩展字段
         */
        val extend: MutableMap<String, String>?
)
