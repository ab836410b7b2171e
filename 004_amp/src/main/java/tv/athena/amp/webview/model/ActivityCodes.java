/*
 * Groups distinct integer codes into numeric bands: 1001-1002, 2001-2007, 4002-4003, 5005,
 * 6100-6900, 7100-7200 and 8100. Keeping the bands apart lets a new code be added without clashing
 * with existing ones.
 */
package tv.athena.amp.webview.model;

/**
 * Function：activity传参统一管理
 */
public class ActivityCodes {
    public static final int REQUEST_CODE_YY_PAY_DO_CONFIRM = 1001;

    public static final int RESULT_CODE_YY_PAY_DO_CONFIRM = 1002;

    /**
     * These 2xxx values stay clear of PictureTakerActivityCodes' 2010 and 2011.
     */
    public static final int REQUEST_WEB_CHOOSE_FILE = 2001;
    public static final int REQUEST_CODE_CAMERA_AS_PHOTO = 2002;

    /**
     * 单张图片选择
     */
    public static final int REQUEST_PHOTO_SELETED = 2003;

    public static final int REQUEST_CODE_GALLERY_AS_PHOTO = 2005;

    /**
     * 个人信息 照片集选择
     */
    public static final int REQUEST_CODE_SELF_PHOTO_GALLERY_UPLOAD = 2006;

    /**
     * 个人信息 视频选择
     */
    public static final int REQUEST_CODE_SELF_VIDEO_UPLOAD = 2007;

    /**拍视频
     *
     */
    public static final int RESULT_ACTION_VIDEO_CAPTURE = 4002;

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 4003;

    public static final int REQUEST_CODE_SHARP_GIRL_UPLOAD = 5005;



    /**
     * The MIN and MAX constants bracket 6101-6103, which leaves room for further tagged codes
     * between them.
     */
    public static final int REQUEST_CODE_TAG_MIN = 6100;
    public static final int REQUEST_CODE_TAG_CAMERA_AS_PORTRAIT = 6101;
    public static final int REQUEST_CODE_TAG_GALLERY_AS_PORTRAIT = 6102;
    public static final int REQUEST_CODE_TAG_GALLERY_MULTI_AS_PORTRAIT = 6103;
    public static final int REQUEST_CODE_TAG_TASK_MAX = 6900;

    /**
     * Refresh codes sit in their own 7xxx band, apart from the tagged 6xxx range.
     */
    public static final int REQUEST_CODE_TAG_REFRESH = 7100;
    public static final int REQUEST_CODE_TAG_REFRESHPART = 7200;


    public static final int REQUEST_CODE_TAG_QRSCAN = 8100;
}
