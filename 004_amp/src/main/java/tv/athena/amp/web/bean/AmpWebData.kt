package tv.athena.amp.web.bean

class AmpWebData(
        /**
         * 需要加载的地址
         */
        url: String?,

        /**
         * 开关状态
         */
        bd: ByteArray?,

        /**
         * 扩展字段
         */
        extend: MutableMap<String, String>?
)
