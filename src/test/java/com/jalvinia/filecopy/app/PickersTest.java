/*
 * Tests each file picker and the hub that totals the picks. `DeviceStore` providers are registered
 * and filled with rows or files, the needed permission is granted, and one item is saved as picked
 * earlier. `pickAll` then drives the shared flow: wait until the async list loads, select all,
 * submit, and read what the picker saved. The hub tests seed picks and counts in
 * `CommonDataCacheUtils` and read its labels and saved totals. Static state such as
 * `Build.VERSION.SDK_INT` is changed only inside try/finally.
 */
package com.jalvinia.filecopy.app;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.TestSupport.DeviceStore;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.model.LxrBean;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.model.Video;
import com.jalvinia.filecopy.model.YinYongBean;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * Grants the runtime permissions to the whole application, so the pickers' permission checks
     * pass without their dialog flow.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Adds one media row under `uri`. The display name comes from the last path part, so
     * "/sdcard/DCIM/a.jpg" gives "a.jpg", and the size is taken from `size`. The insert stores
     * `uri` on the row, so only queries for that same uri return it.
     */
    private static void addMedia(DeviceStore store, Uri uri, String path, long size) {
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("_display_name", new File(path).getName());
        row.put("_size", size);
        row.put("date_added", 1700000000L);
        store.insert(uri, row);
    }

    /**
     * Opens the picker on a device with two items, one of them picked earlier, selects all and
     * submits; returns what was saved under the cache key.
     */
    private static String pickAll(Class<? extends Activity> picker, String countKey, String listKey) throws Exception {
        Activity activity = Robolectric.buildActivity(picker).setup().get();
        TextView sub = activity.findViewById(R.id.tv_sub);
        // The list loads off the main thread. "1/2" means one of the two items (the earlier pick)
        // is already selected.
        TestSupport.waitFor(() -> sub.getText().toString().equals("确定（1/2）"));
        TextView allSelect = activity.findViewById(R.id.tv_all_select);
        assertEquals("全选", allSelect.getText().toString());

        // Select all flips the button's label to cancel-all and raises the count to 2/2.
        TestSupport.click(allSelect);
        assertEquals("取消全选", allSelect.getText().toString());
        assertEquals("确定（2/2）", sub.getText().toString());
        TestSupport.click(sub);

        // After submitting, `countKey` holds the number of items listed, 2 here, and the picker
        // opens the hub and finishes.
        assertEquals(2, CommonDataCacheUtils.getInt(countKey, 0));
        assertTrue(activity.isFinishing());
        assertEquals(QuanbuWenjianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Callers match substrings such as `"size":200` against this string, so the list is
        // expected to be saved as JSON.
        return CommonDataCacheUtils.getString(listKey, "");
    }

    @Test
    public void picturesPickerSavesThePicturesOfTheDevice() throws Exception {
        DeviceStore store = DeviceStore.register("media");
        addMedia(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/a.jpg", 100);
        addMedia(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/b.jpg", 200);
        CommonDataCacheUtils.saveSelectPic(Collections.singletonList(new Pic("/sdcard/DCIM/a.jpg", "a.jpg")));
        grant("android.permission.READ_MEDIA_IMAGES");
        String saved = pickAll(TuPianXuanzeActivity.class, "pic_all_count", "selectpic");
        // The saved entry carries the size taken from the row's `_size` column, 200 for b.jpg.
        assertTrue(saved, saved.contains("/sdcard/DCIM/b.jpg") && saved.contains("\"size\":200"));
    }

    @Test
    public void videosPickerSavesTheVideosOfTheDevice() throws Exception {
        DeviceStore store = DeviceStore.register("media");
        addMedia(store, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/a.mp4", 1000);
        addMedia(store, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/b.mp4", 2000);
        CommonDataCacheUtils.saveSelectVideo(Collections.singletonList(new Video("/sdcard/Movies/a.mp4", "a.mp4")));
        // `READ_MEDIA_VIDEO` is the video counterpart of the images permission used above.
        grant("android.permission.READ_MEDIA_VIDEO");
        String saved = pickAll(ShipingXuanzeActivity.class, "video_all_count", "selectvideo");
        assertTrue(saved, saved.contains("/sdcard/Movies/b.mp4") && saved.contains("\"size\":2000"));
    }

    @Test
    public void documentsPickerSavesOnlyDocumentFiles() throws Exception {
        DeviceStore store = DeviceStore.register("media");
        Uri files = MediaStore.Files.getContentUri("external");
        addMedia(store, files, "/sdcard/Documents/a.pdf", 10);
        addMedia(store, files, "/sdcard/Documents/b.txt", 20);
        // c.jpg is the third row in the same table, but the wait in `pickAll` still expects "1/2".
        // Only the two documents count, and a.pdf is the earlier pick.
        addMedia(store, files, "/sdcard/DCIM/c.jpg", 30);
        CommonDataCacheUtils.saveSelectDoc(Collections.singletonList(new DocBean("/sdcard/Documents/a.pdf", "a.pdf")));
        // All-files access to the shared storage, which the code asks for on API 30 and later.
        ShadowEnvironment.addExternalDir("sdcard");
        // The uid must map to the package name, so that an app-ops check made by package finds the
        // mode set on the next line.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(Process.myUid(), "com.jalvinia.filecopy");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.jalvinia.filecopy", AppOpsManager.MODE_ALLOWED);
        String saved = pickAll(DocSelectActivity.class, "doc_all_count", "selectdoc");
        assertTrue(saved, saved.contains("b.txt") && !saved.contains("c.jpg"));
    }

    /** The media store as a device below Android 11 keeps it: nothing is listed without storage permission. */
    public static class PermissionStore extends DeviceStore {
        /**
         * Returns no cursor at all, not an empty one, until `READ_EXTERNAL_STORAGE` has been
         * granted.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean granted = getContext().checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            return granted ? super.query(uri, projection, selection, args, sort) : null;
        }
    }

    @Test
    public void documentsPickerBelowAndroid11ListsTheDocumentsOnceStorageIsGranted() throws Exception {
        // Registers the permission-checking store under "media", so the picker's queries reach it
        // instead of a plain `DeviceStore`.
        DeviceStore store = Robolectric.setupContentProvider(PermissionStore.class, "media");
        addMedia(store, MediaStore.Files.getContentUri("external"), "/sdcard/Documents/a.pdf", 10);
        int sdk = Build.VERSION.SDK_INT;
        // `SDK_INT` is a static field, so it is set to Q through reflection and restored in
        // `finally`; otherwise every later test would run as if on Q.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            Activity activity = Robolectric.buildActivity(DocSelectActivity.class).setup().get();
            // On this version the picker first shows its permission dialog; confirming it leads to
            // the permission request.
            TestSupport.click(TestSupport.shownDialog().findViewById(R.id.tv_ok));
            String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            grant(storage);
            // The grant result is delivered by hand with request code 0, because the request is
            // never answered on its own here.
            activity.onRequestPermissionsResult(0, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            TextView sub = activity.findViewById(R.id.tv_sub);
            // "0/1" means the one document is listed, and none was picked earlier.
            TestSupport.waitFor(() -> sub.getText().toString().equals("确定（0/1）"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void musicPickerSavesTheMusicOfTheDevice() throws Exception {
        DeviceStore store = DeviceStore.register("media");
        addMedia(store, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Music/a.mp3", 300);
        addMedia(store, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "/sdcard/Music/b.mp3", 400);
        // Music picks are saved as `DocBean`, the same model the documents picker uses.
        CommonDataCacheUtils.saveSelectMusic(Collections.singletonList(new DocBean("/sdcard/Music/a.mp3", "a.mp3")));
        grant("android.permission.READ_MEDIA_AUDIO");
        String saved = pickAll(YinpinXuanzeActivity.class, "music_all_count", "selectmusic");
        assertTrue(saved, saved.contains("/sdcard/Music/b.mp3"));
    }

    @Test
    public void contactsPickerSavesThePhonesOfTheDevice() throws Exception {
        DeviceStore store = DeviceStore.register(ContactsContract.AUTHORITY);
        for (String[] contact : new String[][]{{"张三", "13800000001"}, {"李四", "13800000002"}}) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, contact[0]);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contact[1]);
            // Phone `DISPLAY_NAME` and `NUMBER` are the columns "display_name" and "data1", both
            // present in the store's table.
            store.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        }
        CommonDataCacheUtils.saveSelectMobile(Collections.singletonList(new LxrBean("张三", "13800000001")));
        grant("android.permission.READ_CONTACTS");
        String saved = pickAll(LxrSelectActivity.class, "mobile_all_count", "selectmobile");
        assertTrue(saved, saved.contains("13800000002") && saved.contains("李四"));
    }

    @Test
    public void appsPickerSavesTheInstalledAppsWithTheirApks() throws Exception {
        File dir = Files.createTempDirectory("apks").toFile();
        String[] apks = new String[2];
        for (int i = 0; i < 2; i++) {
            File apk = new File(dir, "app" + i + ".apk");
            // The files hold 100 and 101 zero bytes, so each apk's size is known: app1's is 101.
            Files.write(apk.toPath(), new byte[100 + i]);
            apks[i] = apk.getPath();
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.app" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.sourceDir = apks[i];
            // The label is what the saved entry's name is built from: "应用1" becomes "应用1.apk".
            info.applicationInfo.nonLocalizedLabel = "应用" + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        YinYongBean earlier = new YinYongBean();
        earlier.setUrl(apks[0]);
        CommonDataCacheUtils.saveSelectApp(Collections.singletonList(earlier));

        Activity activity = Robolectric.buildActivity(YingYongXuanzeActivity.class).setup().get();
        TextView sub = activity.findViewById(R.id.tv_sub);
        // Only the start "1/" is fixed, because the total also counts whatever other packages the
        // package manager lists.
        TestSupport.waitFor(() -> sub.getText().toString().startsWith("确定（1/"));
        TestSupport.click(activity.findViewById(R.id.tv_all_select));
        TestSupport.click(sub);

        String saved = CommonDataCacheUtils.getString("selectapp", "");
        // Checks that app1 was saved with its apk path as url, its file length of 101 as size and
        // its label plus ".apk" as name.
        assertTrue(saved, saved.contains("\"url\":\"" + apks[1] + "\"") && saved.contains("\"size\":101") && saved.contains("应用1.apk"));
        // After select all, the saved count equals the number of saved apps.
        assertEquals(CommonDataCacheUtils.getSelectApps().size(), CommonDataCacheUtils.getInt("app_all_count", 0));
    }

    @Test
    public void aDeniedPermissionClosesThePicker() {
        // Without any granted permission the picker opens on its permission dialog; a denial after
        // confirming it finishes the picker.
        Activity activity = Robolectric.buildActivity(TuPianXuanzeActivity.class).setup().get();
        assertTrue(TestSupport.shownDialog() instanceof QuanXianDialog);
        TestSupport.click(TestSupport.shownDialog().findViewById(R.id.tv_ok));
        activity.onRequestPermissionsResult(0, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hubShowsTheCountsSizeAndTimeAndEnablesSubmitForAnyPick() throws Exception {
        Pic one = new Pic("/sdcard/DCIM/a.jpg", "a.jpg");
        // 40 MiB + 20 MiB = 62,914,560 bytes, shown as "60.00MB". At the rate implied by the next
        // test (15,000,000 bytes in 500 ms, 30,000,000 bytes a second), that is about 2.1 s, shown
        // as 00:00:02.
        one.size = 40L * 1024 * 1024;
        Pic two = new Pic("/sdcard/DCIM/b.jpg", "b.jpg");
        two.size = 20L * 1024 * 1024;
        CommonDataCacheUtils.saveSelectPic(Arrays.asList(one, two));
        CommonDataCacheUtils.putInt("pic_all_count", 5);
        QuanbuWenjianActivity hub = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        TextView pic = hub.findViewById(R.id.tv_pic);
        // The label shows picked/total: 2 saved picks of the stored total 5.
        TestSupport.waitFor(() -> pic.getText().toString().equals("图片（2/5）"));
        // The video label carries no count when no videos are picked.
        assertEquals("视频", ((TextView) hub.findViewById(R.id.tv_video)).getText().toString());
        assertEquals("已选：60.00MB", ((TextView) hub.findViewById(R.id.tv_all_size)).getText().toString());
        assertEquals("预计耗时:00:00:02", ((TextView) hub.findViewById(R.id.tv_all_time)).getText().toString());
        assertTrue(hub.findViewById(R.id.tv_sub).isEnabled());

        // With the picture list cleared, the size reads "0B" and the submit button stays disabled.
        CommonDataCacheUtils.saveSelectPic(null);
        QuanbuWenjianActivity empty = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        TestSupport.waitFor(() -> ((TextView) empty.findViewById(R.id.tv_all_size)).getText().toString().equals("已选：0B"));
        assertFalse(empty.findViewById(R.id.tv_sub).isEnabled());

        // A single contact is enough to enable submitting; pictures are not required.
        CommonDataCacheUtils.saveSelectMobile(Collections.singletonList(new LxrBean("张三", "13800000001")));
        QuanbuWenjianActivity contacts = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        TestSupport.waitFor(() -> ((TextView) contacts.findViewById(R.id.tv_mobile)).getText().toString().startsWith("联系人（1/"));
        assertTrue(contacts.findViewById(R.id.tv_sub).isEnabled());
    }

    @Test
    public void hubSubmitNeedsWifiAndBackClearsThePicks() throws Exception {
        Pic one = new Pic("/sdcard/DCIM/a.jpg", "a.jpg");
        // 15,000,000 bytes yields a count of 1, the same size, and a time of 500 when saved by the
        // submit below.
        one.size = 15000000;
        CommonDataCacheUtils.saveSelectPic(Collections.singletonList(one));
        QuanbuWenjianActivity hub = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        TestSupport.waitFor(() -> hub.findViewById(R.id.tv_sub).isEnabled());

        // With no active network, submitting shows the no-Wi-Fi toast, and the hub neither starts
        // the next screen nor finishes.
        TestSupport.click(hub.findViewById(R.id.tv_sub));
        assertEquals("您没有连接WIFI网络", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString());
        assertFalse(hub.isFinishing());

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once Wi-Fi is active, the same click starts `CodeActivity` and saves the count, size and
        // time totals.
        TestSupport.click(hub.findViewById(R.id.tv_sub));
        assertEquals(CodeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, CommonDataCacheUtils.getAllFileCount());
        assertEquals(15000000, CommonDataCacheUtils.getAllFileSize());
        // About 30 MB a second: half a second, not the whole seconds only.
        assertEquals(500, CommonDataCacheUtils.getAllFileTime());

        // Back on a fresh hub clears both the saved count and the saved picture list.
        QuanbuWenjianActivity again = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup().get();
        again.onBackPressed();
        assertEquals(0, CommonDataCacheUtils.getAllFileCount());
        assertEquals(null, CommonDataCacheUtils.getSelectPics());
    }
}
