/*
 * Defines request codes, string keys, and Method and Style value sets for a picture-taking flow.
 * The _CLIP codes 3010 and 3011 are the plain 2010 and 2011 codes plus 1000.
 */
package tv.athena.amp.webview.model;

/**
 * Function：activity传参统一管理
 */
public class PictureTakerActivityCodes {

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 2010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT = 2011;

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT_CLIP = 3010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT_CLIP = 3011;

    /**
     * All key strings are distinct, so no two constants address the same entry.
     */
    public static final String PHOTO_PATH = "edit_photo_path_key";
    public static final String PHOTO_METHOD = "take_photo_method_key";
    public static final String EXTRA_KEY_SELECTED = "act_extra_key_selected";
    public static final String STYLE_KEY = "act_style_key";
    public static final String CLIP_KEY = "portrait_clip_key";
    public static final String RESULT_KEY = "result_path_key";


    /**
     * Method values run from 0 to 3 and Style values from 1 to 5, so a Style of 0 matches no
     * constant.
     */
    public interface Method{
        int EDIT = 0;
        int CAMERA = 1;
        int GALLERY = 2;
        int GALLERY_MULTI = 3;
    }

    public interface Style{
        int TAKE_PHOTO = 1;
        int TAKE_PHOTO_WIDTHOUT_COMPRESS = 2;
        int EDIT_PHOTO = 3;
        int EDIT_PORTRAIT = 4;
        int TAKE_PHOTO_CONFIRM_WIDTHOUT_COMPRESS = 5;
    }

}
