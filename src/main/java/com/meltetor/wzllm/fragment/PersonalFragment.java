/*
 * Shows the user's profile page: avatar, account number, four order-status counters and a
 * nine-item shortcut grid, switching between the user block and a login button. When the view is
 * created, the grid is filled and cached user info from DiskLruCacheHelper is shown. On resume,
 * when the fragment becomes visible, and on a login event, fresh info is fetched with the saved
 * uid and sid and written back to the cache under "userinfo". Taps that need an account first read
 * "logininfo" from the same cache and open the login screen when it is absent. Changing the avatar
 * runs picker, crop, save to a fixed file, compress and upload, with the picker and crop results
 * handled as they arrive as ChoosePicEvent.
 */
package com.meltetor.wzllm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanUserInfo;
import com.meltetor.wzllm.bean.UploadAvatarData;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.data.PersonalItemInfo;
import com.meltetor.wzllm.dialogfragment.ShareDialogFragment;
import com.meltetor.wzllm.event.ChoosePicEvent;
import com.meltetor.wzllm.event.LoginEvent;
import com.meltetor.wzllm.ui.AdvertisementActivity;
import com.meltetor.wzllm.ui.CollectionActivity;
import com.meltetor.wzllm.ui.CouponActivity;
import com.meltetor.wzllm.ui.HelpActivity;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.MainActivity;
import com.meltetor.wzllm.ui.MsgSubListActivity;
import com.meltetor.wzllm.ui.MyMemberActivity;
import com.meltetor.wzllm.ui.OptionActivity;
import com.meltetor.wzllm.ui.OrderActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.Crop;
import com.meltetor.wzllm.widget.MyGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalFragment extends BaseFragment {

    @Bind(R.id.fragment_personal_user_ll)
    LinearLayout userLl;
    @Bind(R.id.fragment_personal_avatar)
    RoundedImageView avatar;
    @Bind(R.id.fragment_personal_set)
    TextView setTXT;
    @Bind(R.id.fragment_personal_acc)
    TextView accTXT;
    @Bind(R.id.fragment_personal_wait_pay_ll)
    LinearLayout waitPayLL;
    @Bind(R.id.fragment_personal_wait_send_ll)
    LinearLayout waitSendLL;
    @Bind(R.id.fragment_personal_wait_receive_ll)
    LinearLayout waitReceiveLL;
    @Bind(R.id.fragment_personal_over_ll)
    LinearLayout overLL;
    @Bind(R.id.fragment_personal_login_bt)
    Button loginBt;


    @Bind(R.id.fragment_personal_wait_pay)
    TextView waitPayTXT;
    @Bind(R.id.fragment_personal_wait_send)
    TextView waitSendTXT;
    @Bind(R.id.fragment_personal_wait_receive)
    TextView waitReceiveTXT;
    @Bind(R.id.fragment_personal_over)
    TextView overTXT;
    @Bind(R.id.fragment_personal_gv)
    MyGridView gv;
    @Bind(R.id.fragment_personal_sc)
    ScrollView sc;

    /**
     * Root view kept across view creations: onCreateView hands it back instead of inflating again,
     * and onViewCreated binds the fields against it.
     */
    private View v;
    /**
     * Request code for the single-photo picker started in createChoosePicDialog.
     */
    private int REQUEST_CODE_PICK = 99;

    /**
     * Disk cache handle, reassigned with a fresh helper before most reads; uiInfoSet writes
     * through whichever instance getUserInfor set before its request started.
     */
    DiskLruCacheHelper mHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first call the same view tree is returned, so state held by its views survives
        // the fragment's view being destroyed and created again.
        if (v != null) {
            return v;
        } else {
            // Inflated with no parent, so layout parameters on the XML root are not resolved
            // against container.
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_personal, null);
            return v;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because initDataGV and initUiInfoSet both touch the bound
        // views; it binds to v, the tree that onCreateView returned.
        ButterKnife.bind(this, v);
        initDataGV();
        initUiInfoSet();
        // Unregistered in onDestroy, so a view created again must not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // A fetch is requested on every resume; without a saved login, getUserInfor does nothing.
        super.onResume();
        //getUI数据
        getUserInfor();
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // The views are switched before the fetch, so the user block is already visible while the
        // request is pending.
        if (event.isLogin()) {
            userLl.setVisibility(View.VISIBLE);
            loginBt.setVisibility(View.GONE);
            getUserInfor();
        } else {
            MainActivity.setCurrentViewP(0);
            userLl.setVisibility(View.GONE);
            loginBt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles two steps of the avatar flow with one event type. A result with request code 6709
     * carries the cropped image; any other result is treated as the picker's output and sent on to
     * cropping. An event with null data is ignored.
     */
    @Subscribe
    public void onEventMainThread(ChoosePicEvent event) {
        if (event.getData() != null) {
            if (event.getRequestCode() == 6709) {
                try {
                    // Crop.getOutput gives the URI of the cropped file; a failed decode returns
                    // null, which ends the flow before anything is saved or uploaded.
                    Bitmap bmp = getBitmapFromUri(Crop.getOutput(event.getData()));
                    if (bmp == null) {
                        return;
                    }
                    // The bitmap is written to 123.jpg on external storage first, because the
                    // compressor below loads from that file and not from the bitmap.
                    saveCropPic(bmp);
                    mHelper = new DiskLruCacheHelper(getContext());
                    BeanLogin info = (BeanLogin) mHelper.getAsSerializable("logininfo");
                    LogUtils.e("login----------------------->" + info);
                    // Without a saved login there is no uid or sid to upload with, so the picture
                    // is saved locally but not sent.
                    if (info != null ){

                        // The dialog opened here is closed on compression error, on upload failure
                        // and on upload success.
                        showProgressAlertDialog("正在修改...");

                        File f = new File(Environment.getExternalStorageDirectory(), "123.jpg");

                        LogUtils.e(f.getPath());
                        Luban.get(getContext())
                                .load(f)                     //传人要压缩的图片
                                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件

                                        HttpParams params = new HttpParams();
                                        // The uid and sid come from the login read before
                                        // compression started, and the compressed file goes under
                                        // the avatar key.
                                        params.put("uid", info.getData().getSession().getUid());
                                        params.put("sid",info.getData().getSession().getSid());
                                        params.put("avatar", file);

                                        RxVolley.post("http://shop.example/ecmobile/?url=/user/avatar", params, new HttpCallback(){
                                            @Override
                                            public void onFailure(int errorNo, String strMsg) {
                                                super.onFailure(errorNo, strMsg);
                                                LogUtils.e(strMsg);
                                                closeProgressAlertDialog();
                                            }

                                            @Override
                                            public void onSuccess(String response) {
                                                super.onSuccess(response);
                                                closeProgressAlertDialog();
                                                LogUtils.e(response);
                                                // The returned avatar is a path relative to the shop
                                                // host, so it is prefixed before loading; a status
                                                // other than 1 leaves the current image as it was.
                                                UploadAvatarData img = new Gson().fromJson(response, UploadAvatarData.class);
                                                if (img.getStatus().getSucceed() == 1){
                                                    Glide.with(PersonalFragment.this).load("http://shop.example/" + img.getData().getAvatar()).crossFade().into(avatar);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        e.printStackTrace();
                                        closeProgressAlertDialog();
                                    }
                                }).launch();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Only the first path is taken, which matches the one-photo limit set in
                // createChoosePicDialog.
                String path = event.getData().getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                beginCrop(path);
            }
        }
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG in memory, then writes those bytes to 123.jpg in
     * external storage, replacing any earlier file. Errors are logged and not rethrown, so the
     * caller carries on either way.
     */
    private void saveCropPic(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG ,100, baos);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "123.jpg"));
            fos.write(baos.toByteArray());
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if (baos != null)
                    baos.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Decodes the image behind uri through the content resolver; any failure is logged together
     * with the uri and becomes a null return, which the caller treats as the end of the flow.
     */
    private Bitmap getBitmapFromUri(Uri uri){
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
        } catch (Exception e) {
            LogUtils.e("[Android]", e.getMessage());
            LogUtils.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Starts a square crop of source into a file named cropped in the app cache directory,
     * launched from the hosting activity rather than from this fragment.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(getActivity());
    }

    /**
     * Same crop setup for a picker file path, wrapped in a file URI first; every crop uses the
     * same destination, so each new crop overwrites the last one.
     */
    private void beginCrop(String source) {
        Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Uri sourceUri = Uri.fromFile(new File(source)) ;
        Crop.of(sourceUri, destination).asSquare().start(getActivity());
    }


    /**
     * Shows the crop error message as a toast only for Crop.RESULT_ERROR; RESULT_OK and any other
     * code do nothing here.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide requests for the application context are paused only when this runs on the main
        // thread; the fields are then cleared and event delivery stops.
        if( Util.isOnMainThread()) {
            Glide.with(getActivity().getApplicationContext()).pauseRequests();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.fragment_personal_set, R.id.fragment_personal_avatar, R.id.fragment_personal_code})
    public void PClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_personal_avatar:
                //头像设置
                createChoosePicDialog();

                break;
            case R.id.fragment_personal_set:
                //设置
                openActivity(OptionActivity.class);
                break;
            case R.id.fragment_personal_code:
                //二维码
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                dialogFragment.show(getFragmentManager(), "ShareDialogFragment");
                break;
        }
    }

    @OnClick({R.id.fragment_personal_wait_pay_ll, R.id.fragment_personal_wait_send_ll,
            R.id.fragment_personal_wait_receive_ll, R.id.fragment_personal_over_ll,
            R.id.fragment_personal_login_bt})
    public void fpClick(View v) {
        try {
            mHelper = new DiskLruCacheHelper(getActivity());
            BeanLogin beanLogin = (BeanLogin) mHelper.getAsSerializable("logininfo");
            if (beanLogin == null) {
                openActivity(LoginActivity.class);
            } else {
                beanLogin.getData().getSession();

                switch (v.getId()) {
                    case R.id.fragment_personal_login_bt:
                        openActivity(LoginActivity.class);
                        break;
                    case R.id.fragment_personal_wait_pay_ll:
                        //待付款
                        Bundle payBundle = new Bundle();
                        payBundle.putInt("type", 0);
                        openActivity(OrderActivity.class, payBundle);
                        break;
                    case R.id.fragment_personal_wait_send_ll:
                        //待发货
                        Bundle sendBundle = new Bundle();
                        sendBundle.putInt("type", 1);
                        openActivity(OrderActivity.class, sendBundle);
                        break;
                    case R.id.fragment_personal_wait_receive_ll:
                        //待收货
                        Bundle receiveBundle = new Bundle();
                        receiveBundle.putInt("type", 2);
                        openActivity(OrderActivity.class, receiveBundle);
                        break;
                    case R.id.fragment_personal_over_ll:
                        //订单完成
                        Bundle overBundle = new Bundle();
                        overBundle.putInt("type", 3);
                        openActivity(OrderActivity.class, overBundle);
                        break;
                }
            }
        }catch (IOException e) {
            // A cache read failure is only logged, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Builds the nine grid entries in a fixed order. The item-click handler maps clicks by
     * position, so reordering this list changes which screen each cell opens.
     */
    private void initDataGV() {
        //全部订单、我的会员、收藏商品、收藏店铺、优惠券、广告、金额、积分、帮助中心
        ArrayList<PersonalItemInfo> list = new ArrayList<>();
        PersonalItemInfo allOrders = new PersonalItemInfo("全部订单", "查看所有", R.drawable.profile_item1);
        list.add(allOrders);
        PersonalItemInfo memberItem = new PersonalItemInfo("我的会员", "我的推荐会员", R.drawable.profile_item2);
        list.add(memberItem);
        PersonalItemInfo collectionGoods = new PersonalItemInfo("收藏商品", "收藏过的商品", R.drawable.profile_item3);
        list.add(collectionGoods);
        PersonalItemInfo collectionShops = new PersonalItemInfo("收藏店铺", "收藏过的店铺", R.drawable.profile_item7);
        list.add(collectionShops);
        PersonalItemInfo coupons = new PersonalItemInfo("优惠券", "我的优惠券", R.drawable.profile_item5);
        list.add(coupons);
        PersonalItemInfo advertisement = new PersonalItemInfo("广告", "点击赚钱", R.drawable.profile_item8);
        list.add(advertisement);
        PersonalItemInfo balance = new PersonalItemInfo("金额", "详细的金额", R.drawable.profile_item9);
        list.add(balance);
        PersonalItemInfo points = new PersonalItemInfo("积分", "详细的积分", R.drawable.profile_item10);
        list.add(points);
        PersonalItemInfo help = new PersonalItemInfo("帮助中心", "帮助中心", R.drawable.profile_item6);
        list.add(help);
        gv.setFocusable(false);
        gv.setAdapter(new PersonalFragmentGVAdapter(list));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 8, the help entry, is the only cell that opens without a login check.
                if (position == 8) {
                    openActivity(HelpActivity.class);
                }else {
                    try {
                    mHelper = new DiskLruCacheHelper(getActivity());
                    BeanLogin beanLogin = (BeanLogin) mHelper.getAsSerializable("logininfo");
                    if (beanLogin == null) {
                        openActivity(LoginActivity.class);
                    } else {
                        beanLogin.getData().getSession();
                        // Positions follow the list order above. Cells 2 and 3 both open
                        // CollectionActivity and cells 6 and 7 both open MsgSubListActivity; each
                        // pair differs only in the type string put in the bundle.
                        switch (position) {
                            case 0:
                                //全部订单
                                Bundle orderBundle = new Bundle();
                                orderBundle.putInt("type", 4);
                                openActivity(OrderActivity.class, orderBundle);
                                break;
                            case 1:
                                //我的会员
                                openActivity(MyMemberActivity.class);
                                break;
                            case 2:
                                //收藏商品
                                Bundle collectionGoodsBundle = new Bundle();
                                collectionGoodsBundle.putString("type", "收藏过的商品");
                                openActivity(CollectionActivity.class, collectionGoodsBundle);
                                break;
                            case 3:
                                //收藏店铺
                                Bundle collectionShopsBundle = new Bundle();
                                collectionShopsBundle.putString("type", "收藏过的店铺");
                                openActivity(CollectionActivity.class, collectionShopsBundle);
                                break;
                            case 4:
                                //优惠券
                                openActivity(CouponActivity.class);
                                break;
                            case 5:
                                //广告
                                openActivity(AdvertisementActivity.class);
                                break;
                            case 6:
                                //余额
                                Bundle balanceBundle = new Bundle();
                                balanceBundle.putString("type","余额信息");
                                openActivity(MsgSubListActivity.class, balanceBundle);
                                break;
                            case 7:
                                //积分
                                Bundle pointsBundle = new Bundle();
                                pointsBundle.putString("type", "积分信息");
                                openActivity(MsgSubListActivity.class, pointsBundle);
                                break;
                            case 8:
                                //帮助中心
                                openActivity(HelpActivity.class);
                                break;
                        }
                    }
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Serves the fixed item list to the grid. Item IDs are simply positions, and cell views are
     * recycled through a holder stored in each view's tag.
     */
    public class PersonalFragmentGVAdapter extends BaseAdapter {
        private ArrayList<PersonalItemInfo> list;

        public PersonalFragmentGVAdapter(ArrayList<PersonalItemInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int positon, View convertView, ViewGroup parent) {
            PersonalFragmentGVAdapterVH holder = null;
            // A cell is inflated only when no recycled view is offered; the new holder binds its
            // three views once and is kept in the tag, so later calls skip the lookups.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.gt_personal_kind, null);
                holder = new PersonalFragmentGVAdapterVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PersonalFragmentGVAdapterVH) convertView.getTag();
            }
            holder.txt.setText(list.get(positon).getName());
            holder.explain.setText(list.get(positon).getExplain());
            // Each item's image is a drawable resource ID loaded through Glide, with the launcher
            // icon shown as both placeholder and error image.
            Glide.with(mContext).load(list.get(positon).getRes()).centerCrop().crossFade().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(holder.img);
            return convertView;
        }

        public class PersonalFragmentGVAdapterVH {
            @Bind(R.id.gt_personal_name)
            TextView txt;
            @Bind(R.id.gt_personal_explain)
            TextView explain;
            @Bind(R.id.gt_personal_img)
            ImageView img;

            /**
             * Binding fills txt, explain and img from the given cell view, so construct the holder
             * only with a view inflated from the cell layout.
             */
            public PersonalFragmentGVAdapterVH(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }

    /**
     * Opens the photo picker limited to one photo with the camera option shown, started from the
     * fragment with REQUEST_CODE_PICK.
     */
    private void createChoosePicDialog() {
        //单选图片

        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    /**
     * Shows cached user info straight away. If nothing is cached or the cached data is missing, it
     * falls back to a network fetch. A cached status other than 1 leaves the views as the layout
     * defined them.
     */
    private void initUiInfoSet() {
        BeanUserInfo beanUserInfo = (BeanUserInfo) getMHelper().getAsSerializable("userinfo");

        if (beanUserInfo == null || beanUserInfo.getData() == null) {
                getUserInfor();
        } else {
            if (beanUserInfo.getStatus().getSucceed() == 1) {
                userLl.setVisibility(View.VISIBLE);
                loginBt.setVisibility(View.GONE);

                Glide.with(PersonalFragment.this).load("http://shop.example/" + beanUserInfo.getData().getAvatar()).centerCrop().crossFade().into(avatar);
                accTXT.setText(beanUserInfo.getData().getMobile_phone());
                waitPayTXT.setText(beanUserInfo.getData().getOrder_num().getAwait_pay());
                waitSendTXT.setText(beanUserInfo.getData().getOrder_num().getAwait_ship());
                waitReceiveTXT.setText(beanUserInfo.getData().getOrder_num().getShipped());
                overTXT.setText(beanUserInfo.getData().getOrder_num().getFinished());
                getMHelper().put("userinfo", beanUserInfo);

            }
        }
    }

    /**
     * Fetches only when a saved login with data exists. The request runs on the io scheduler and
     * uiInfoSet handles the reply on the main thread; errors are only logged. Registering through
     * addSubscription leaves the subscription's lifetime to the base fragment.
     */
    private void getUserInfor() {
        try {
        mHelper = new DiskLruCacheHelper(getContext());
        BeanLogin login = (BeanLogin) mHelper.getAsSerializable("logininfo");
        if (login != null && login.getData() != null) {
            addSubscription(WzlApiFactory.getWzlApi(true).UserInfo(login.getData().getSession().getUid(), login.getData().getSession().getSid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanUserInfo ->
                            uiInfoSet(beanUserInfo), throwable -> LogUtils.e(throwable)));

        }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1, fills the avatar, phone number and four order counters, stores the info under
     * userinfo so the next initUiInfoSet can show it without a fetch, and shows the user block.
     * Any other status leaves the screen unchanged.
     */
    final void uiInfoSet(BeanUserInfo beanUserInfo) {
        LogUtils.e(beanUserInfo);

        if (beanUserInfo.getStatus().getSucceed() == 1) {

            // The avatar value is a path relative to the shop host, so the host is prefixed before
            // loading.
            Glide.with(PersonalFragment.this).load("http://shop.example/" + beanUserInfo.getData().getAvatar()).centerCrop().crossFade().into(avatar);
            accTXT.setText(beanUserInfo.getData().getMobile_phone());
            waitPayTXT.setText(beanUserInfo.getData().getOrder_num().getAwait_pay());
            waitSendTXT.setText(beanUserInfo.getData().getOrder_num().getAwait_ship());
            waitReceiveTXT.setText(beanUserInfo.getData().getOrder_num().getShipped());
            overTXT.setText(beanUserInfo.getData().getOrder_num().getFinished());
            mHelper.put("userinfo", beanUserInfo);
            userLl.setVisibility(View.VISIBLE);
            loginBt.setVisibility(View.GONE);
       }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after being hidden, the fragment refetches here, since switching visibility
        // with show and hide does not pass through onResume.
        if (!hidden) {
            getUserInfor();
        }
    }

}
