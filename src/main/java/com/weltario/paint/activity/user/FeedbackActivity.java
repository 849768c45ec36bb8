/*
 * Collects a feedback text, optionally with one picked or camera-taken image, and sends both to
 * the server. The image path goes from the picker to onActivityResult, then from submitFeedback
 * through submitDataByNet, which uploads the image to OSS storage with temporary STS credentials,
 * and finally to uploadData, which posts the feedback. The field filePath is the state these steps
 * share: first the local path, then the compressed copy, then the remote URL. On success the
 * activity opens FeedbackResultActivity and finishes itself. The loading dialog opened in
 * submitDataByNet is hidden in each upload and post callback.
 */
package com.weltario.paint.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;
import cn.valbefen.lib.imageloader.CommonImageLoader;
import cn.valbefen.lib.utils.ToastUtil;
import cn.valbefen.lib.utils.UploadFileUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weltario.paint.R;
import com.weltario.paint.common.UserDataCacheManager;
import com.weltario.paint.net.ESRetrofitUtil;
import com.weltario.paint.net.EnpcryptionRetrofitWrapper;
import com.weltario.paint.net.resp.OSSTokenResp;
import com.weltario.paint.utils.FStatusBarUtil;
import com.weltario.paint.widget.view.CustomerToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FeedbackActivity extends BaseActivity {
    private Uri HeadPhotoUri = null;
    private int photoChooseTag = 0;
    /**
     * Passed to the picker's forResult and checked in onActivityResult, so only that picker's
     * result is handled there.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
    /**
     * The picker allows one selection, so only element 0 of this list is used.
     */
    private List<Uri> mSelected;
    /**
     * Holds the local path after picking, the compressed path just before upload, and the remote
     * URL after a successful upload; submitDataByNet chooses its branch from this value.
     */
    private String filePath;
    private String photoOneUrl = null;
    private String photoTwoUrl = null;
    private String photoThreeUrl = null;

    @BindView(R.id.act_feedback_iv_img)
    ImageView ivFeedbackImg;
    @BindView(R.id.act_feedback_tv_contentNumber)
    TextView tvContentNumber;
    @BindView(R.id.act_feedback_et_content)
    EditText etContent;
    @BindView(R.id.act_feedback_btn_submit)
    Button submitBtn;
    private String allImgUrl = "";

    /**
     * Launches the screen with no extras; nothing is read from the intent.
     */
    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, FeedbackActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Makes the keyboard offer a Done action, which the editor action listener below treats as
        // a submit.
        etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length against 500, e.g. 12 typed characters give "12/500"; this
                // listener does not cut the text at 500.
                tvContentNumber.setText(s.length() + "/500");

                // Enabled for any non-empty raw text, so whitespace-only input enables the button;
                // submitFeedback then trims it and rejects it with a toast.
                submitBtn.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME Done action and a hardware Enter key-up submit; returning false
                // leaves the event unconsumed so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    toFeedBack();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.act_feedback_iv_img,
            R.id.act_feedback_btn_submit,
            R.id.act_feedback_iv_back
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            // The feedback image view opens the permission check and then the picker.
            case R.id.act_feedback_iv_img:
                photoChooseTag = 1;
                choosePhoto();
                break;
            case R.id.act_feedback_btn_submit:
                toFeedBack();
                break;
            case R.id.act_feedback_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Trims the text and stops with a toast when it is empty; otherwise it joins the image URLs
     * and starts the upload and post sequence with the trimmed text.
     */
    private void submitFeedback() {

        String edContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(edContent)) {
            ToastUtil.showMidleToast("反馈内容不能为空哦！");
        } else {
            // Appends each non-empty URL, the first two followed by a comma; e.g. only the first
            // two set gives "a,b," and only the third gives "c".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(photoOneUrl)){
                sb.append(photoOneUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoTwoUrl)){
                sb.append(photoTwoUrl).append(",");
            }
            if (!TextUtils.isEmpty(photoThreeUrl)){
                sb.append(photoThreeUrl);
            }
            allImgUrl = sb.toString();
            submitDataByNet(edContent);
            }
    }

    /**
     * The submit button and the keyboard Done action both come through here.
     */
    private void toFeedBack() {
        submitFeedback();
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves filePath as it was, so an earlier pick
        // is kept.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTOCHOOSE) {//本地图册
            mSelected = Matisse.obtainResult(data);
            // Turns the content Uri into a file path; an empty result shows the default image and
            // leaves filePath empty, so submitting later sends no image.
            filePath = UploadFileUtils.getPhotoPathFromContentUri(mContext, mSelected.get(0));
            if (!TextUtils.isEmpty(filePath)) {
                CommonImageLoader
                        .getInstance()
                        .load(filePath)
                        .error(R.mipmap.icon_common_defaut)
                        .placeholder(R.mipmap.icon_common_defaut)
                        .into(ivFeedbackImg);

            } else {
                ivFeedbackImg.setImageResource(R.mipmap.icon_common_defaut);
            }
        }
    }

    private void choosePhoto() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);
        // RxPermissions emits a single true only when all three permissions are granted, so one
        // denial lands in the else branch.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Images only, one selection, portrait only, camera capture allowed; captured
                    // photos are stored through the content provider authority read from string
                    // resources.
                    Matisse.from((Activity) mContext)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .maxSelectable(1)
                            .gridExpectedSize(400)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, getResources().getString(R.string.authority)))
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_PHOTOCHOOSE);
                } else {
                    // Oups permission denied
                    photoChooseTag = 0;
                    // No picker is opened after a denial, so filePath and the preview stay
                    // unchanged.
                    CustomerToast.showToast(mContext, "需要权限才能上传图片哦！", false);

                }
            }
        });
    }

    /**
     * Shows the loading dialog, then either posts at once (no image, or already uploaded) or
     * fetches an STS token, uploads the image and posts.
     */
    private void submitDataByNet(String feedbackContent){
        showLoadDialog();
        // filePath 已是上传后的地址（上次提交失败后重试）时不再上传
        if (TextUtils.isEmpty(filePath) || filePath.startsWith("https://")){
            // An empty filePath sends the feedback with no image.
            uploadData(feedbackContent);
        }else{
            // The upload needs fresh credentials, so the token request comes first and the upload
            // runs inside its success consumer.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .getOssSTS()
                    .subscribe(new Consumer<OSSTokenResp>() {
                        @Override
                        public void accept(OSSTokenResp resp) throws Exception {
                            Log.i("uploadThumbnail", "ossTokenResp");
                            // The compressed copy's path replaces filePath and is the file
                            // uploaded below.
                            filePath = UploadFileUtils.getCompressPixelPath(filePath);
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(resp.accessKeyId, resp.accessKeySecret, resp.securityToken);
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSS oss = new OSSClient(getApplicationContext(), com.weltario.paint.net.ServerConfig.ossEndpoint(), credentialProvider, conf);
                            // Object key is the fixed feedback prefix, the user id, a slash, the
                            // current time in milliseconds and ".jpg"; e.g. user 42 gives a key
                            // ending in "42/<millis>.jpg".
                            StringBuffer nameBuffer = new StringBuffer();
                            nameBuffer.append("lestep/feedback/");
                            nameBuffer.append(UserDataCacheManager.getInstance().getUserInfo().id);
                            nameBuffer.append("/");
                            nameBuffer.append(System.currentTimeMillis());
                            nameBuffer.append(".jpg");
                            PutObjectRequest put = new PutObjectRequest("lestep", nameBuffer.toString(), filePath);
                            try {
                                // Synchronous put; both failure kinds hide the dialog, toast and
                                // return before the URL rewrite, so filePath keeps the local
                                // compressed path and the next submit uploads again.
                                PutObjectResult putResult = oss.putObject(put);
                                Log.i("uploadThumbnaiPutObject", "UploadSuccess");
                                Log.i("uploadThumbnailETag", putResult.getETag());
                                Log.i("uploadgetRequestId", putResult.getRequestId());
                            } catch (ClientException e) {
                                e.printStackTrace();
                                Log.i("uploadThumbnailHostId", "本地异常，如网络异常等");
                                hideLoadDialog();
                                CustomerToast.showToast(mContext, "图片上传失败，请重试", false);
                                return;
                            } catch (ServiceException e) {
                                Log.i("uploadThumbnailHostId", e.getRequestId());
                                Log.i("uploadThumbnailHostId", e.getErrorCode());
                                Log.i("uploadThumbnailHostId", e.getHostId());
                                Log.i("uploadThumbnailHostId", e.getRawMessage());
                                hideLoadDialog();
                                CustomerToast.showToast(mContext, "图片上传失败，请重试", false);
                                return;
                            }
                            filePath = "https://lestep.oss-cn-beijing.aliyuncs.com/" + nameBuffer.toString();
                            Log.i("uploadThumbnail", filePath);

                            uploadData(feedbackContent);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the token request fails, nothing is uploaded or posted, and the
                            // error message is shown.
                            hideLoadDialog();
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }));
        }

    }

    /**
     * Posts the text with filePath, which is either empty or the remote URL by now; success hides
     * the dialog, opens the result screen and finishes this one so going back does not return to
     * the filled form.
     */
    private void uploadData(String feedbackContent){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .addFeedback(feedbackContent, filePath, mContext)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        hideLoadDialog();
                        FeedbackResultActivity.startActivity(mContext);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Server-side errors carry their own message field, which is shown; any
                        // other throwable shows its own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
