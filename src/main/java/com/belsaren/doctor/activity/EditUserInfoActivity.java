/*
 * Shows the signed-in doctor's profile for editing and saves it back to the server. initData loads
 * the profile into the form and seeds the region ids, hospitaId and headimgurl. The click handler
 * opens pickers that overwrite those fields: a region dialog fed from a bundled JSON asset, a
 * hospital list fetched for the chosen region, and a birth-date picker that also fills the age.
 * Picking a new avatar from the gallery or camera stores a local path in imagePath and clears
 * headimgurl. Submit then uploads that file first and calls saveInfo with the returned server
 * path, or calls saveInfo directly when no new image is pending.
 */
package com.belsaren.doctor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.DoctorBean;
import com.belsaren.doctor.bean.DoctorInfoBean;
import com.belsaren.doctor.bean.FileBean;
import com.belsaren.doctor.bean.HospitaBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.UserJsonBean;
import com.belsaren.doctor.dialog.BottomAddressDialog;
import com.belsaren.doctor.dialog.CameraDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.OkhttpManager;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.BirthdayToAgeUtil;
import com.belsaren.doctor.util.DataUtil;
import com.belsaren.doctor.util.FilesUtils;
import com.belsaren.doctor.util.GlideLoadUtils;
import com.belsaren.doctor.util.PrefUtils;
import com.belsaren.doctor.util.Uri2PathUtil;
import com.belsaren.doctor.view.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 个人信息修改
 * */
public class EditUserInfoActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_image_but)
    LinearLayout userImageBut;
    @BindView(R.id.doctor_name)
    EditText doctorName;
    @BindView(R.id.doctor_type_text)
    TextView doctorTypeText;
    @BindView(R.id.doctor_type_layout)
    RelativeLayout doctorTypeLayout;
    @BindView(R.id.hosptl_text)
    TextView hosptlText;
    @BindView(R.id.hosptl_layout)
    RelativeLayout hosptlLayout;
    @BindView(R.id.birth_text)
    TextView birthText;
    @BindView(R.id.birth_layout)
    LinearLayout birthLayout;
    @BindView(R.id.adderss_text)
    TextView adderssText;
    @BindView(R.id.adderss_layout)
    RelativeLayout adderssLayout;
    @BindView(R.id.synopsis_edi)
    EditText synopsisEdi;
    @BindView(R.id.user_submit_but)
    RelativeLayout userSubmitBut;
    @BindView(R.id.age_edit)
    EditText ageEdit;

    /**
     * Request code passed to requestPermissions in showCameraDialog; onRequestPermissionsResult
     * only accepts results carrying this code.
     */
    private int RC_PERMISSION = 110;
    private List<String> sexlist = new ArrayList<>();
    private boolean isPhotograph = false;
    /**
     * Parallel lists for the hospital picker: hospitaList holds the names shown, and hosDataList
     * holds the beans used to map a picked name back to its hospital_id.
     */
    private List<HospitaBean.DataBean> hosDataList = new ArrayList<>();
    private List<String> hospitaList = new ArrayList<>();
    /**
     * Read by the 请选择医生 branch of the picker listener to map a picked name to doctorId.
     */
    private List<DoctorBean.DataBean> doctorDataList = new ArrayList<>();
    private List<String> doctorList = new ArrayList<>();
    /**
     * The region ids are null until the profile loads or the region dialog returns. getHospitaData
     * queries with them, and saveInfo sends them.
     */
    private Integer province;// 省份ID
    private Integer city;// 市ID
    private Integer district;// 地区ID
    private Integer hospitaId;// 医院ID
    private Integer doctorId;// 医生ID
    /**
     * Server-relative avatar path. A non-empty value means submit reuses it without uploading.
     * Picking a new image sets it to "", and a successful upload fills it with the returned path.
     */
    private String headimgurl;// 头像

    //请求识别码
    private static final int CAMERA_REQUEST_CODE = 1004;
    //是否是Android 10以上手机
    private static boolean isAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    //适配android 10 照片的uri
    private Uri mCameraUri;
    //用于保存图片的文件路径，Android 10以下使用图片路径访问图片
    private String mCameraImagePath;
    /**
     * Local path of the picked or compressed image waiting for upload; null when compressing a
     * camera photo fails.
     */
    private String imagePath;
    /**
     * Rebuilt on every call to showOptionsPickerView, so it always holds the most recently shown
     * picker.
     */
    private OptionsPickerView optionsPickerView;

    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, EditUserInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind so the views exist, and bind must run before initView
        // and initData, which touch them.
        setContentView(R.layout.activity_edit_userinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Defaults to 0 when no user id has been stored.
        Integer user_id = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST")
                .getDoctorDetails(user_id)
                .enqueue(new CBImpl<ObjcetBean<DoctorInfoBean>>() {
                    @Override
                    protected void success(ObjcetBean<DoctorInfoBean> t) {
                        if (t.getCode() == 200) {
                            // The displayed URL is the base address plus the relative path. Only
                            // the relative path goes into headimgurl, so a submit without a new
                            // image sends the same value back.
                            String imgUrl = MyApp.getInstance().switchNetwork() + t.getData().getHeadimgurl();
                            GlideLoadUtils.getInstance().glideLoad(EditUserInfoActivity.this, imgUrl, userImage);
                            headimgurl = t.getData().getHeadimgurl();
                            doctorName.setText(t.getData().getName());
                            hosptlText.setText(t.getData().getHospital().getName());
                            birthText.setText(t.getData().getBirthday());
                            // The age is concatenated with "" to turn it into text for the
                            // EditText.
                            ageEdit.setText(t.getData().getAge() + "");
                            // Province, city and district names are joined with no separator.
                            adderssText.setText(t.getData().getHospital().getProvince_name() + t.getData().getHospital().getCity_name() + t.getData().getHospital().getDistrict_name());
                            doctorTypeText.setText(t.getData().getDepartment());
                            synopsisEdi.setText(t.getData().getDescription());
                            // Seeding the ids from the server lets the hospital picker and submit
                            // work without the user picking the region again.
                            province = t.getData().getHospital().getProvince();
                            city = t.getData().getHospital().getCity();
                            district = t.getData().getHospital().getDistrict();
                            hospitaId = t.getData().getHospital_id();
                        } else {
                            MyApp.getToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("编辑个人信息");
        sexlist.add("男");
        sexlist.add("女");
    }

    @OnClick({R.id.close_iv, R.id.adderss_layout, R.id.hosptl_layout, R.id.birth_layout, R.id.user_image_but,
            R.id.user_submit_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.adderss_layout:
                hideInput();
                showAdderssDialog();
                break;
            case R.id.hosptl_layout:
                hideInput();
                // The toast appears only when all three ids are null; after a profile load or a
                // region pick, all three are set.
                if (province == null && city == null && district == null) {
                    MyApp.getToast("请选择省市区");
                    return;
                }
                // The old hospital text is cleared before the request. If the fetch fails or
                // returns no list, submit is then blocked by the hospital check until a hospital
                // is picked.
                hosptlText.setText("");
                getHospitaData();
                break;
            case R.id.birth_layout:
                hideInput();
                showBirth();
                break;
            case R.id.user_image_but:// 打开相机相册
                showCameraDialog();
                break;
            case R.id.user_submit_but:

                // Fields are checked in the order name, birth date, age, hospital. The first empty
                // one shows a toast and returns before any loading dialog appears.
                if (TextUtils.isEmpty(doctorName.getText().toString())) {
                    MyApp.getToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(birthText.getText().toString())) {
                    MyApp.getToast("请选择出生年月");
                    return;
                }
                if (TextUtils.isEmpty(ageEdit.getText().toString())) {
                    MyApp.getToast("请输入年龄");
                    return;
                }
                if (TextUtils.isEmpty(hosptlText.getText().toString())) {
                    MyApp.getToast("请选择医院");
                    return;
                }
                // The dialog shown here is dismissed on every path that ends the submit: in both
                // saveInfo callbacks and in both failure paths of upload. Any new exit must
                // dismiss it too.
                showLoadingDialog(this, "正在上传");
                // A non-empty headimgurl means no new image was picked since the profile loaded,
                // so the current server path is saved as is.
                if (!TextUtils.isEmpty(headimgurl)) {
                    saveInfo();
                } else {
                    // A new local image is uploaded first. upload then stores the returned path in
                    // headimgurl and calls saveInfo itself. When imagePath is also empty or null,
                    // the profile is saved with an empty headimgurl.
                    if (!TextUtils.isEmpty(imagePath)) {
                        upload(new File(imagePath));
                    } else {
                        saveInfo();
                    }
                }
                break;
        }
    }

    private void showBirth() {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The age is derived from the same formatted date string that is shown, and it
                // overwrites any age the user typed.
                birthText.setText(DataUtil.getTimeString(date));
                ageEdit.setText(BirthdayToAgeUtil.BirthdayToAge(DataUtil.getTimeString(date)));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens on today's date, not on the birthday already shown.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.setTitleText("选择出生年月");
        timePickerView.show();
    }

    private void getHospitaData() {
        // Both lists are cleared before each request so that repeated taps do not append
        // duplicates. They stay empty if the call fails.
        hosDataList.clear();
        hospitaList.clear();
        Service.getApiManager("POST")
                .getHospita(province, city, district)
                .enqueue(new CBImpl<ObjcetBean<HospitaBean>>() {
                    @Override
                    protected void success(ObjcetBean<HospitaBean> t) {
                        if (t.getCode() == 200) {
                            // When the data list is null, no picker is shown and no message
                            // appears, so the hospital text stays blank.
                            if (t.getData().getData() != null) {
                                hosDataList.addAll(t.getData().getData());
                                for (HospitaBean.DataBean dataBean : t.getData().getData()) {
                                    hospitaList.add(dataBean.getName());
                                }
                                // The title string also serves as the key that the picker listener
                                // switches on to choose which id to update.
                                showOptionsPickerView(hosptlText, "请选择医院", hospitaList);
                            }
                        } else {
                            MyApp.getToast(t.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }

    /**
     * @param textView 绑定对应的控件
     * @param list     绑定需要显示的数据
     * */
    private void showOptionsPickerView(TextView textView, String title, List<String> list) {
        // options1 indexes the shown list. The listener writes the name into the target view, then
        // scans the matching bean list without breaking, so with duplicate names the last match
        // wins. For example, two hospitals both named A with ids 5 and 9 leave hospitaId at 9.
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(list.get(options1));
                // The switch compares title strings; any other title only sets the text.
                switch (title) {
                    case "请选择医院":
                        for (HospitaBean.DataBean hosBean : hosDataList) {
                            if (list.get(options1).equals(hosBean.getName())) {
                                hospitaId = hosBean.getHospital_id();
                            }
                        }
                        break;
                    case "请选择医生":
                        for (DoctorBean.DataBean docBean : doctorDataList) {
                            if (list.get(options1).equals(docBean.getName())) {
                                doctorId = docBean.getDoctor_id();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        })
                .build();
        // A single list is passed, so the picker shows one column.
        optionsPickerView.setPicker(list);
        optionsPickerView.setTitleText(title);
        optionsPickerView.show();
    }

    /**
     * 地区选择
     * */
    private void showAdderssDialog() {
        BottomAddressDialog bottomAddressDialog = new BottomAddressDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String address, String provinceId, String cityId, String countyId) {
                // The ids arrive as strings, and Integer.valueOf throws NumberFormatException if
                // one is not numeric.
                super.onSuccess(dialog, address, provinceId, cityId, countyId);
                adderssText.setText(address);
                province = Integer.valueOf(provinceId);
                city = Integer.valueOf(cityId);
                district = Integer.valueOf(countyId);
                // The hospital belongs to the old region, so its text is cleared. hospitaId keeps
                // its old value, but submit stays blocked until a new hospital is picked.
                hosptlText.setText("");
                dialog.dismiss();
            }
        });
        // Touching outside the dialog or pressing back does not close it; the success callback
        // dismisses it.
        bottomAddressDialog.setCanceledOnTouchOutside(false);
        bottomAddressDialog.setCancelable(false);
        bottomAddressDialog.setData(getJson());
        bottomAddressDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomAddressDialog.show();
    }

    /**
     * Reads the asset dynamic.json as UTF-8 line by line and joins the lines without newlines.
     * This is harmless for JSON, whose line breaks are only whitespace. It returns null when the
     * asset cannot be opened or read, and setData then receives null.
     */
    public String getJson() {
        try {
            AssetManager am = getAssets();
            InputStreamReader isr = new InputStreamReader(am.open("dynamic.json"), "UTF-8");
            BufferedReader bufr = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufr.readLine()) != null) {
                sb.append(line);
            }
            bufr.close();
            isr.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showCameraDialog() {
        // The chooser opens only when both camera and read-storage permissions are granted;
        // otherwise three permissions are requested, and the user must tap again afterwards.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // 有调用相机内存卡权限
            CameraDialog cameraDialog = new CameraDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String text) {
                    super.onSuccess(dialog, text);
                    // The tapped option's label selects the source: 相册 opens the library gallery
                    // limited to one image, and 相机 launches the system camera through openCamera.
                    switch (text) {
                        case "相册":
                            PictureSelector.create(EditUserInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .isCamera(false)// 是否显示拍照按钮
                                    .maxSelectNum(1)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                            dialog.dismiss();
                            break;
                        case "相机":
                            openCamera();
                            dialog.dismiss();
                            break;
                    }
                }
            });
            cameraDialog.setCanceledOnTouchOutside(false);
            cameraDialog.setCancelable(false);
            cameraDialog.getWindow().setGravity(Gravity.BOTTOM);
            cameraDialog.show();
        } else {
            // Write storage is requested as well, but the result handler checks only the read and
            // camera entries.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, RC_PERMISSION);
        }
    }

    //执行任务后回调，一个是请求码（requestCode），一个是允许许可的数组（permissions[]），还有一个返回的表示数组（grantResults[]）
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of the requested array, so read storage and camera
        // (entries 1 and 2) must be granted; write storage (0) is not needed, as newer Android
        // versions deny it. On success nothing opens, and the user has to tap the avatar again.
        if (requestCode != RC_PERMISSION || grantResults.length != 3
                || grantResults[1] != PackageManager.PERMISSION_GRANTED
                || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
            MyApp.getToast("请在应用管理中打开“读写存储”和“相机”访问权限！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result uses the first selected item. Its path is uploaded as picked, without
        // the compression that camera photos get. headimgurl is cleared so that submit takes the
        // upload path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mImages = PictureSelector.obtainMultipleResult(data);
            // The full-size file is decoded into a bitmap just for the avatar preview.
            Bitmap bitmap = BitmapFactory.decodeFile(mImages.get(0).getPath());
            Glide.with(this).load(bitmap).into(userImage);
            imagePath = mImages.get(0).getPath();
            headimgurl = "";
        }
        // 拍照
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            isPhotograph = true;
            // On API 29 and up, the MediaStore URI is first resolved to a file path by
            // Uri2PathUtil, then compressed.
            if (isAndroidQ) {
                // getCompressedPath returns null when saving the compressed copy fails. imagePath
                // is then null, and the server avatar is kept.
                String imagePath = getCompressedPath(Uri2PathUtil.getRealPathFromUri(this, mCameraUri));
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                Glide.with(this).load(bitmap).into(userImage);
                this.imagePath = imagePath;
            } else {
                // 压缩并另存
                String imagePath = getCompressedPath(mCameraImagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                Glide.with(this).load(bitmap).into(userImage);
                this.imagePath = imagePath;
            }
            // headimgurl is cleared only when a compressed file exists, so submit reaches upload
            // only with a real path to send.
            if (this.imagePath != null) headimgurl = "";
        }
    }

    private void openCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens and no message is shown.
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            // On API 29 and up, the photo target is a new MediaStore row. Older versions use a
            // file in the app's pictures directory.
            if (isAndroidQ) {  // 适配android 10
                photoUri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this,
                                "com.belsaren.doctor.fileProvider",
                                photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }
            // The URI is stored before launch so that onActivityResult can find the photo. When it
            // is null because creating the target failed, the camera is not started.
            mCameraUri = photoUri;
            if (photoUri != null) {
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Grants the camera app permission to write into the content URI it is given.
                imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(imageCaptureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     * */
    private Uri createImageUri() {
        // Inserting empty ContentValues creates a new image row and returns its URI. The external
        // volume is used when storage is mounted, and the internal one otherwise.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以前使用这种方式
     * */
    private File createImageFile() throws IOException {
        // The file name is a timestamp to the second with no extension, so two shots within the
        // same second get the same name.
        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageName);
        // Returns null when external storage is not mounted; openCamera then skips launching the
        // camera.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    //压缩图片并保存为文件，返回文件路径
    private String getCompressedPath(String path) {
        // The source image is scaled by FilesUtils.compressBySize with the bounds 480 and 800
        // before saving.
        Bitmap bitmap = FilesUtils.compressBySize(path, 480, 800);
        String filePath = "";
        // The output directory is built from the external storage root: the public Pictures folder
        // on API 29 and up, and the app-specific files/Pictures folder below that.
        if (getJudgeVersion()) {//Android 10 以上路径
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
        } else {//Android 10 以下
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android" +
                    "/data/com.belsaren.doctor/files/Pictures/";
        }
        MyApp.LogE("压缩2---" + filePath);
        try {
            // 保存压缩后的图片
            String imageFilePath = FilesUtils.saveFile(bitmap, filePath);
            MyApp.LogE("压缩---" + imageFilePath);
            return imageFilePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean getJudgeVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 动态隐藏软键盘
     * */
    protected void hideInput() {
        // peekDecorView returns null if the window's decor view has not been created yet, and the
        // guard skips hiding in that case.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void upload(File file) {
        // The file is posted to the upload endpoint under the form field name image.
        String url = MyApp.getInstance().switchNetwork() + "api/home/upload";
        OkhttpManager.getInstance().postDanFilesRequest(url,
                file,
                "image",
                new OkhttpManager.Func1() {
                    @Override
                    public void onResponse(String result) throws JSONException {
                        MyApp.LogE("上传图片--" + result);
                        // The response is parsed with Gson. On code 200 the returned path becomes
                        // headimgurl and saveInfo continues the submit, and saveInfo then
                        // dismisses the loading dialog.
                        FileBean fileBean = new Gson().fromJson(result, FileBean.class);
                        if (fileBean.getCode() == 200) {
                            headimgurl = fileBean.getData().getPath();
                            saveInfo();
                        } else {
                            MyApp.getToast(fileBean.getMsg());
                            dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call call, String errorMsg) {
                        MyApp.getToast(errorMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Builds the request from the current widget text and the stored ids. An id left null, for
     * example when the profile failed to load, is left out of the JSON, because Gson skips null
     * fields by default.
     */
    private void saveInfo() {
        UserJsonBean userJsonBean = new UserJsonBean();
        userJsonBean.setName(doctorName.getText().toString());
        userJsonBean.setHeadimgurl(headimgurl);
        userJsonBean.setAge(ageEdit.getText().toString());
        userJsonBean.setBirthday(birthText.getText().toString());
        userJsonBean.setProvince(province);
        userJsonBean.setCity(city);
        userJsonBean.setDistrict(district);
        userJsonBean.setHospital_id(hospitaId);
        userJsonBean.setDepartment(doctorTypeText.getText().toString());
        userJsonBean.setDescription(synopsisEdi.getText().toString());
        String s = new Gson().toJson(userJsonBean);
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), s);
        Service.getApiManager("JSON")
                .saveDoctorInfo(requestBody)
                .enqueue(new CBImpl<ObjcetBean>() {
                    @Override
                    protected void success(ObjcetBean t) {
                        if (t.getCode() == 200) {
                            // On success the static refresh flag of LookUserInfoActivity is raised
                            // and this screen closes. On failure the screen stays open, so the
                            // user can submit again.
                            LookUserInfoActivity.isRefresh = true;
                            finish();
                        } else {
                            MyApp.getToast(t.getMsg());
                        }
                        // finish does not destroy the activity at once, so the dialog can still be
                        // dismissed after it on both branches.
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                        dismissLoadingDialog();
                    }
                });
    }
}
