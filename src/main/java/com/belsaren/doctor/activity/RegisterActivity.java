/*
 * Collects a new doctor's profile on a registration screen and submits it to the server. Region,
 * hospital and birth date come from picker dialogs. The region dialog fills the province, city and
 * district IDs that the hospital lookup needs, and the birth picker also fills the age. An avatar
 * can come from the gallery or the camera, and camera shots are compressed to a file whose path is
 * kept in imagePath. Submitting checks the fields, uploads the avatar when one was picked, saves
 * the profile as JSON, then reloads the account, stores its IDs and status in preferences and
 * routes on that status.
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
import com.belsaren.doctor.bean.FileBean;
import com.belsaren.doctor.bean.HospitaBean;
import com.belsaren.doctor.bean.MessageEvent;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PointZongBean;
import com.belsaren.doctor.bean.UserJsonBean;
import com.belsaren.doctor.dialog.BottomAddressDialog;
import com.belsaren.doctor.dialog.CameraDialog;
import com.belsaren.doctor.dialog.TestDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.OkhttpManager;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.BirthdayToAgeUtil;
import com.belsaren.doctor.util.DataUtil;
import com.belsaren.doctor.util.FilesUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * One loading dialog spans the whole submit chain of upload, saveInfo and getPointData, so each
 * failure branch along that chain dismisses it.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_image_but)
    LinearLayout userImageBut;
    @BindView(R.id.doctor_name)
    EditText doctorName;
    @BindView(R.id.birth_layout)
    LinearLayout birthLayout;
    @BindView(R.id.birth_text)
    TextView birthText;
    @BindView(R.id.age_edit)
    EditText ageEdit;
    @BindView(R.id.adderss_layout)
    RelativeLayout adderssLayout;
    @BindView(R.id.adderss_text)
    TextView adderssText;
    @BindView(R.id.hosptl_layout)
    RelativeLayout hosptlLayout;
    @BindView(R.id.hosptl_text)
    TextView hosptlText;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.doctor_type_layout)
    RelativeLayout doctorTypeLayout;
    @BindView(R.id.doctor_type_text)
    TextView doctorTypeText;
    @BindView(R.id.synopsis_edi)
    EditText synopsisEdi;
    @BindView(R.id.user_submit_but)
    RelativeLayout userSubmitBut;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage and camera
     * permission request made in showCameraDialog.
     */
    private int RC_PERMISSION = 0x6e;
    /**
     * Tags the camera capture so onActivityResult can tell it apart from the gallery result, which
     * arrives under PictureConfig.CHOOSE_REQUEST.
     */
    private static final int CAMERA_REQUEST_CODE = 1004;

    private boolean isPhotograph = false;

    /**
     * True on Android 10 (API 29) and later. There the camera writes into a MediaStore row instead
     * of an app file, which changes both openCamera and how onActivityResult finds the photo.
     */
    private static boolean isAndroidQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    //拍照返回的图片相关的定义
    private String imagePath, headimgurl;
    /**
     * Absolute path of the file handed to the camera below Android 10, read back after the capture
     * returns.
     */
    private String mCameraImagePath;
    /**
     * Uri given to the camera as its output target; on Android 10 and later the photo's file path
     * is resolved from it after capture.
     */
    private Uri mCameraUri;
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    /**
     * Region IDs from the address dialog and the chosen hospital ID. Null means not chosen yet,
     * and Gson leaves null fields out of the JSON by default.
     */
    private Integer province, city, district,hospitaId,doctorId;

    /**
     * Parallel to hospitaList: both are filled in the same order from one response, so the
     * picker's display names line up with these entries.
     */
    private List<HospitaBean.DataBean> hosDataList = new ArrayList<>();
    private List<String> hospitaList = new ArrayList<>();
    private List<DoctorBean.DataBean> doctorDataList = new ArrayList<>();
    private List<String> doctorList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_userinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("注册");
        closeIv.setVisibility(View.VISIBLE);
    }

    private void initData() {

    }

    /**
     * Submit checks the fields in a fixed order and stops at the first empty one with a toast. The
     * loading dialog is shown only after all checks pass.
     */
    @OnClick({R.id.close_iv, R.id.birth_layout, R.id.user_image_but,R.id.adderss_layout,R.id.user_submit_but, R.id.hosptl_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Closing clears the stored preferences, as the double back press does, before
                // leaving registration.
                PrefUtils.clearPre(this);
                finish();
                break;
            case R.id.birth_layout:
                hideInput();
                showBirth();
                break;
            case R.id.adderss_layout:
                hideInput();
                showAdderssDialog();
                break;
            case R.id.hosptl_layout:
                hideInput();
                // The hospital query is sent with the region IDs, so this stops with a toast until
                // the address dialog has set them.
                if (province==null&&city==null&&district==null){
                    MyApp.getToast("请选择省市区");
                    return;
                }
                // Cleared so a stale hospital name can't pass the submit check while a new list
                // loads.
                hosptlText.setText("");
                getHospitaData();
                break;
            case R.id.user_image_but:
                showCameraDialog();
                break;
            case R.id.user_submit_but:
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
                if (TextUtils.isEmpty(synopsisEdi.getText().toString())) {
                    MyApp.getToast("请输入简介及擅长领域");
                    return;
                }
                showLoadingDialog(RegisterActivity.this, "正在上传");
                // Without a picked image the profile is saved straight away and headimgurl keeps
                // its current value. With an image, saveInfo runs only after the upload reports
                // code 200.
                if (TextUtils.isEmpty(imagePath)){
                    saveInfo();
                }else {
                    File file = new File((imagePath));
                    upload(file);
                }

                break;
        }
    }

    /**
     * Opens a year-month-day picker starting at today. A selection writes the formatted date and
     * an age computed from that same string, so both fields are set from one value.
     */
    private void showBirth() {
        TimePickerView pvTime = new TimePickerBuilder(RegisterActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthText.setText(DataUtil.getTimeString(date));
                ageEdit.setText(BirthdayToAgeUtil.BirthdayToAge(DataUtil.getTimeString(date)));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.setTitleText("选择出生年月");
        pvTime.show();
    }

    /**
     * Holds the picker built by the most recent showOptionsPickerView call; each call replaces it.
     */
    private OptionsPickerView optionsPickerView;

    private void getDoctorData(){
        Service.getApiManager("POST").getDoctorList().enqueue(new CBImpl<ObjcetBean<DoctorBean>>() {
            @Override
            protected void success(ObjcetBean<DoctorBean> bean) {
                if (bean.getCode() == 200) {
                    if (bean.getData().getData()!=null){
                        doctorDataList.addAll(bean.getData().getData());
                        for (DoctorBean.DataBean itemBean:bean.getData().getData()){
                            doctorList.add(itemBean.getName());
                        }
                    }
                }else{
                    MyApp.getToast(bean.getMsg());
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
     * Clears both lists before the request so a new lookup after a region change doesn't append to
     * the old results. The picker opens only when the response carries a non-null list.
     */
    private void getHospitaData() {
        hosDataList.clear();
        hospitaList.clear();
        Service.getApiManager("POST").getHospita(province,city,district).enqueue(new CBImpl<ObjcetBean<HospitaBean>>() {
            @Override
            protected void success(ObjcetBean<HospitaBean> bean) {
                if (bean.getCode() == 200) {
                    if (bean.getData().getData()!=null){
                        hosDataList.addAll(bean.getData().getData());
                        for (HospitaBean.DataBean itemBean:bean.getData().getData()){
                            hospitaList.add(itemBean.getName());
                        }
                        showOptionsPickerView(hosptlText,"请选择医院",hospitaList);
                    }
                }else{
                    MyApp.getToast(bean.getMsg());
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
     * The title doubles as the switch key below, so it must equal one of the case strings for an
     * ID to be recorded.
     */
    private void showOptionsPickerView(final TextView textView, final String title, final List<String> list){
        // 创建条件选择器
        optionsPickerView= new OptionsPickerBuilder(RegisterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards list.get(options1) when the picker was shown with an empty list.
                if (list==null||list.size()==0) return;
                textView.setText(list.get(options1));
                switch (title){
                    case "请选择医院":
                        // Maps the selected name back to its ID by a full scan, so if two
                        // hospitals share a name the later one wins. Example: with entries A (id
                        // 5), B (id 7) and B (id 9), picking B leaves hospitaId at 9.
                        for (HospitaBean.DataBean itemBean:hosDataList){
                            if (list.get(options1).equals(itemBean.getName())){
                                hospitaId=itemBean.getHospital_id();
                            }
                        }

                        break;
                    case "请选择医生":
                        for (DoctorBean.DataBean itemBean:doctorDataList){
                            if (list.get(options1).equals(itemBean.getName())){
                                doctorId=itemBean.getDoctor_id();
                            }
                        }
                        break;
                }
            }
        }).build();

        optionsPickerView.setPicker(list);//一级选择器
        optionsPickerView.setTitleText(title);
        optionsPickerView.show();
    }
    private void showAdderssDialog() {
        BottomAddressDialog dialog = new BottomAddressDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String msg, String body, String url, String code) {
                super.onSuccess(dialog, msg, body, url, code);
                // The listener reuses its generic String parameters: msg is the display text, and
                // body, url and code carry the province, city and district IDs. Integer.valueOf
                // throws NumberFormatException if any of these is not numeric.
                adderssText.setText(msg);
                province = Integer.valueOf(body);
                city = Integer.valueOf(url);
                district = Integer.valueOf(code);
                // A new region invalidates the hospital, so its text is cleared and a hospital
                // must be picked again to pass the submit check.
                hosptlText.setText("");
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.setCancelable(false);
        // getJson returns null if the asset can't be read, and that null is passed on as is.
        dialog.setData(getJson());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Reads assets/dynamic.json as UTF-8 and joins its lines without separators, which keeps JSON
     * content valid. Returns null on an IOException.
     */
    public String getJson() {
        try {
            AssetManager assetManager = getAssets();// 获得assets资源管理器
            InputStreamReader inputStreamReader = new InputStreamReader(
                    assetManager.open("dynamic.json"), "UTF-8");// 使用IO流读取json文件内容
            BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader);
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showCameraDialog() {
        // If read storage or camera permission is missing, all three permissions are requested and
        // no dialog opens. The grant handler does nothing further, so after granting the user taps
        // the avatar again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请读写存储和相机权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    RC_PERMISSION);
        } else {//权限已申请
            CameraDialog dialog = new CameraDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String msg) {
                    super.onSuccess(dialog, msg);
                    switch (msg) {
                        case "相册": {
                            // Gallery picks are capped at one image, and the result comes back in
                            // onActivityResult under CHOOSE_REQUEST.
                            PictureSelector.create(RegisterActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                            dialog.dismiss();
                        }
                        break;
                        case "相机": {
                            openCamera();
                            dialog.dismiss();
                        }
                        break;
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires exactly three results in the order they were requested; a denied read or
        // camera permission, or a cancelled request with an empty array, shows the hint toast.
        // Write storage (index 0) is not needed, as newer Android versions deny it.
        if (requestCode == RC_PERMISSION && grantResults.length == 3
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

        } else {
            MyApp.getToast("请在应用管理中打开“读写存储”和“相机”访问权限！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first item is read; the picker is limited to one image.
        if (resultCode == RESULT_OK && requestCode==PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> locPath = PictureSelector.obtainMultipleResult(data);
            Bitmap b= BitmapFactory.decodeFile(locPath.get(0).getPath());
            Glide.with(this).load(b).into(userImage);
            imagePath=locPath.get(0).getPath();
        }
        // Marks the photo as taken and compresses it before display and upload, so imagePath
        // points at the compressed copy rather than the raw capture.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            isPhotograph = true;
            if (isAndroidQ) {
                // On Android 10 and later the camera wrote into a MediaStore row, so its file path
                // is first looked up from the Uri.
                String realFilePath = Uri2PathUtil.getRealPathFromUri(this, mCameraUri);
                String compressedPath = getCompressedPath(realFilePath);
                Bitmap b= BitmapFactory.decodeFile(compressedPath);
                Glide.with(this).load(b).into(userImage);
                imagePath=compressedPath;
            } else {
                String compressedPath = getCompressedPath(mCameraImagePath);
                Bitmap b= BitmapFactory.decodeFile(compressedPath);
                Glide.with(this).load(b).into(userImage);
                imagePath=compressedPath;
            }
        }
    }
    /**
     * 打开相机
     */
    private void openCamera() {
        // If resolveActivity returns null, no app can handle the capture intent and the method
        // does nothing.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;

            if (isAndroidQ) {
                //适配android 10
                photoUri = createImageUri();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the file couldn't be created, photoUri stays null and the camera is not
                // launched.
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this, "com.belsaren.doctor.fileProvider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored even when null, so onActivityResult reads the Uri from this attempt and not
            // an earlier one.
            mCameraUri = photoUri;
            if (photoUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write into the Uri it was handed.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }
    /**
     * Inserts an empty image row and returns its Uri for the camera to fill. Falls back to
     * internal storage when external storage is not mounted.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }
    private File createImageFile() throws IOException {
        // 创建一个图片文件名称
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level, not missing parents.
            storageDir.mkdir();
        }

        File tempFile = new File(storageDir, timeStamp);
        // Returns null when the storage holding the file is not mounted, and openCamera then skips
        // the capture.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }
    /**
     * Passes 480 and 800 to FilesUtils.compressBySize, then saves the resulting bitmap under a
     * Pictures folder picked by Android version. Returns null if saving throws.
     */
    private String getCompressedPath(String mCameraPath) {
        //用Bitmap加载图片
        Bitmap bitmaps = FilesUtils.compressBySize(mCameraPath, 480, 800);
        String compressedPath = null;
        String pathPicture = "";
        // Android 10 and later write to the shared Pictures folder; older versions write to the
        // app's own files/Pictures path on external storage.
        if (getJudgeVersion()) {
            pathPicture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
        } else {
            pathPicture = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.belsaren.doctor/files/Pictures/";
        }
        MyApp.LogE("压缩2---" + pathPicture);
        try {
            compressedPath = FilesUtils.saveFile(bitmaps, pathPicture);
            MyApp.LogE("压缩---" + compressedPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressedPath;
    }
    //判断安卓版本
    private boolean getJudgeVersion() {
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }
    /**
     * 隐藏键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //上传图片

    private void upload(File file) {
        // The base address from switchNetwork is joined directly to the path, so it must end with
        // a slash.
        String IP = MyApp.getInstance().switchNetwork();
        String urls = IP + "api/home/upload";//请求地址
        OkhttpManager.getInstance().postDanFilesRequest(urls,file, "image" , new OkhttpManager.Func1() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyApp.LogE("上传图片--" + response);
                FileBean headBean = new Gson().fromJson(response, FileBean.class);
                // On code 200 the returned path becomes headimgurl and the save step follows.
                // Otherwise the chain stops here and the loading dialog closes.
                if (headBean.getCode() == 200) {
                    headimgurl = headBean.getData().getPath();
                    saveInfo();
                } else {
                    MyApp.getToast(headBean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call call, String e) {
                MyApp.getToast(e);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * Builds the profile from the current field values and posts it as a JSON body. On success the
     * loading dialog stays up, and getPointData closes it.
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
        Gson gson = new Gson();
        String gsonString = gson.toJson(userJsonBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        Service.getApiManager("JSON").saveDoctorInfo(body).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                if (bean.getCode() == 200) {
                    getPointData();
                }else {
                    MyApp.getToast(bean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }
    private void getPointData() {
        // Defaults to 0 when no user_id has been stored.
        Integer userId = PrefUtils.getInt(RegisterActivity.this, "user_id", 0);
        Service.getApiManager("POST").queryUserInfo(userId).enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
            @Override
            protected void success(ObjcetBean<PointZongBean> bean) {
                if (bean.getCode() == 200) {
                    // Stores the IDs and status of the reloaded account. The hospital name and id
                    // are written only when the response carries them.
                    PrefUtils.putInt(RegisterActivity.this, "doctor_id", bean.getData().getDoctor_id());
                    PrefUtils.putInt(RegisterActivity.this, "user_id", bean.getData().getUser_id());
                    PrefUtils.putInt(RegisterActivity.this, "status", bean.getData().getStatus());
                    if (bean.getData().getHospital()!=null){
                        if (bean.getData().getHospital().getName()!=null){
                            PrefUtils.putString(RegisterActivity.this, "hospital_name", bean.getData().getHospital().getName());
                        }
                        if (bean.getData().getHospital().getId()!=null){
                            PrefUtils.putInt(RegisterActivity.this, "hospital_id",bean.getData().getHospital().getId());
                        }
                    }
                    // Status 2 shows the guide dialog, which finishes this screen when confirmed.
                    // Status 1 opens the main screen, tells the login screen to finish via
                    // EventBus, and closes this one. Any other status leaves the user here.
                    if (bean.getData().getStatus() == 2) {   //新人引导
                        showYindaoDialog();
                    }else if (bean.getData().getStatus() == 1) {
                        MainActivity.openActivity(RegisterActivity.this);
                        EventBus.getDefault().post(new MessageEvent("finishLoginActivity"));
                        finish();
                    }
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                // Reached on both branches, so the loading dialog closes whether or not the code
                // was 200.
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
    /**
     * Time of the last back press that showed the warning. Starting at 0 makes the first press
     * warn.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Example: a press at 10000 ms sets exitTime to 10000
        // and warns; a press at 11500 gives a gap of 1500, which is not over 2000, so preferences
        // are cleared and the activity closes.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            MyApp.getToast("您好，需要完善信息后才可进入App，再按一次退出注册");
        } else {
            PrefUtils.clearPre(this);
            super.onBackPressed();
        }
    }
    /**
     * The guide dialog can't be dismissed by touch or back, and its confirm action finishes this
     * activity.
     */
    private void showYindaoDialog() {
        TestDialog dialog = new TestDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog) {
                super.onSuccess(dialog);
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
