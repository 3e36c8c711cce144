/*
 * Tests for the receiving side of a transfer. FaSongActivity, given only an ip_address, connects
 * to port 9628 and saves what it gets into a DeviceStore registered as the media provider. The
 * sender is either a real FileSendService or a bare ServerSocket on the same port. LianJieActivity
 * compares the scanned BSSID with the BSSID of the current Wi-Fi before offering to send.
 * QRCodeActivity asks for the camera first. Observers on the LiveDataBus key "qrcode" count the
 * rescans that the error buttons trigger.
 */
package com.jalvinia.filecopy.app;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.TestSupport.DeviceStore;
import com.jalvinia.filecopy.dialog.QuanXianDialog;
import com.jalvinia.filecopy.houtaiservice.FileSendService;
import com.jalvinia.filecopy.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceivingTest {

    /**
     * Looks up the single row with this display name and checks that its relative_path is the
     * expected folder. It then resolves the row's _id under the collection URI to the file behind
     * it. If no row exists, the assertion fails with the name as its message.
     */
    private static File stored(DeviceStore store, Uri uri, String name, String folder) throws Exception {
        try (Cursor row = store.query(uri, new String[]{"_id", "relative_path"}, "_display_name = ?", new String[]{name}, null)) {
            assertTrue(name, row.moveToFirst());
            assertEquals(folder, row.getString(1));
            return store.file(Uri.withAppendedPath(uri, row.getString(0)));
        }
    }

    /** The paths of the files this process holds open. */
    private static String openFiles() throws Exception {
        StringBuilder out = new StringBuilder();
        // Each entry under /proc/self/fd is a symlink from a descriptor number to the open path,
        // so reading the links lists the open files. This only works on Linux.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    out.append(Files.readSymbolicLink(fd)).append('\n');
                } catch (IOException closedMeanwhile) {
                    // the listing's own descriptor
                }
            }
        }
        return out.toString();
    }

    private static FaSongActivity receiveFrom(String ip) {
        // Only ip_address is given, with no is_send flag, so the activity takes the receiving role
        // and connects to that address.
        return Robolectric.buildActivity(FaSongActivity.class, new Intent().putExtra("ip_address", ip)).setup().get();
    }

    @Test
    public void theReceiverSavesBothFilesOfTheSenderIntoTheMediaStore() throws Exception {
        // pickTwoFiles fills the selection cache that the service reads to decide what to send.
        Map<String, byte[]> files = SendingTest.pickTwoFiles();
        DeviceStore store = DeviceStore.register("media");
        // isSendFinish is a static that survives between tests, so it is reset before the service
        // starts.
        FileSendService.isSendFinish = false;
        ServiceController<FileSendService> sender = Robolectric.buildService(FileSendService.class).create().startCommand(0, 1);
        // Gives the service time to open port 9628. If the receiver connects too early, it gets
        // the refused-connection error path tested below.
        Thread.sleep(200);

        FaSongActivity receiver = receiveFrom("127.0.0.1");
        // The success panel appears only once both files have arrived, and the progress text then
        // reads 100%.
        TestSupport.waitFor(() -> receiver.findViewById(R.id.fl_send_success).isShown());
        assertEquals("100%", ((TextView) receiver.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("继续传输", ((TextView) receiver.findViewById(R.id.tv_stop)).getText().toString());

        // Pictures go to the Images collection under Pictures/手机克隆, and documents go to the Files
        // collection under Documents/手机克隆/doc.
        File first = stored(store, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "a.jpg", "Pictures/手机克隆");
        assertArrayEquals(files.get("a.jpg"), Files.readAllBytes(first.toPath()));
        assertArrayEquals(files.get("b.txt"), Files.readAllBytes(stored(store, MediaStore.Files.getContentUri("external"), "b.txt", "Documents/手机克隆/doc").toPath()));
        // Each finished file is closed, not only the last one.
        assertFalse(openFiles().contains(first.getPath()));
        sender.destroy();
    }

    @Test
    public void aConnectionThatBreaksInsideARecordShowsTheErrorPanel() throws Exception {
        // Binds the sender's port on loopback so the receiver connects to this bare socket instead
        // of a service.
        try (ServerSocket sender = new ServerSocket(9628, 1, InetAddress.getByName("127.0.0.1"))) {
            FaSongActivity receiver = receiveFrom("127.0.0.1");
            try (Socket socket = sender.accept()) {
                // The JSON stops inside the content value, and closing the socket ends the stream
                // mid-record.
                socket.getOutputStream().write("{\"transmissionType\":5,\"fileName\":\"a.jpg\",\"content\":\"QUJD".getBytes("utf-8"));
            }
            TestSupport.waitFor(() -> receiver.findViewById(R.id.fl_send_error).isShown());
        }
    }

    @Test
    public void aRefusedConnectionShowsTheErrorPanelAndGoOnScansAgain() throws Exception {
        List<Object> scans = new ArrayList<>();
        // Every value posted to "qrcode" is added to the list, so its size counts rescan requests.
        LiveDataBus.get().with("qrcode").observeForever(scans::add);
        // Nothing listens on port 9628 in this test, so the connection is refused.
        FaSongActivity receiver = receiveFrom("127.0.0.1");
        TestSupport.waitFor(() -> receiver.findViewById(R.id.fl_send_error).isShown() && ShadowToast.getLatestToast() != null);
        assertEquals("连接失败，请检查两个手机的网络连接",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString());

        // In the error state, tv_stop posts exactly one "qrcode" value and closes the screen.
        TestSupport.click(receiver.findViewById(R.id.tv_stop));
        assertEquals(1, scans.size());
        assertTrue(receiver.isFinishing());
    }

    private static LianJieActivity connectTo(String scannedBssid) throws Exception {
        // The device BSSID is always aa:bb:cc:dd:ee:ff, so the scanned value decides whether the
        // networks match. Location permissions are granted before the activity is built.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        LianJieActivity connect = Robolectric.buildActivity(LianJieActivity.class,
                new Intent().putExtra("ip_address", "192.168.1.5").putExtra("bssid", scannedBssid)).setup().get();
        // Advances the main looper by 1.5 s so the activity's delayed check runs before the panels
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return connect;
    }

    @Test
    public void theSameWifiShowsSuccessAndSendOpensTheReceiverWithAllFilesAccess() throws Exception {
        LianJieActivity connect = connectTo("aa:bb:cc:dd:ee:ff");
        assertTrue(connect.findViewById(R.id.fl_success).isShown());
        assertFalse(connect.findViewById(R.id.fl_loadding).isShown());

        ShadowEnvironment.addExternalDir("sdcard");
        // Mapping the uid to the package lets the AppOps mode set below apply to this app.
        // MODE_ERRORED means all-files access is denied, so tapping send opens the permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(Process.myUid(), "com.jalvinia.filecopy");
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.jalvinia.filecopy", AppOpsManager.MODE_ERRORED);
        TestSupport.click(connect.findViewById(R.id.tv_send));
        assertTrue(TestSupport.shownDialog() instanceof QuanXianDialog);
        // Confirming the dialog opens the system screen for all-files access instead of the
        // receiver.
        TestSupport.click(TestSupport.shownDialog().findViewById(R.id.tv_ok));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(connect).getNextStartedActivity().getAction());

        // Once the mode is allowed, send goes straight to FaSongActivity and passes on the IP it
        // was given.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.jalvinia.filecopy", AppOpsManager.MODE_ALLOWED);
        TestSupport.click(connect.findViewById(R.id.tv_send));
        Intent receive = shadowOf(connect).getNextStartedActivity();
        assertEquals(FaSongActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("192.168.1.5", receive.getStringExtra("ip_address"));
        assertTrue(connect.isFinishing());
    }

    @Test
    public void anotherWifiShowsTheErrorPanelAndReplayScansAgain() throws Exception {
        List<Object> scans = new ArrayList<>();
        LiveDataBus.get().with("qrcode").observeForever(scans::add);
        // The scanned BSSID differs from the device's, so the error panel shows.
        LianJieActivity connect = connectTo("11:22:33:44:55:66");
        assertTrue(connect.findViewById(R.id.fl_error).isShown());
        assertFalse(connect.findViewById(R.id.fl_success).isShown());

        // tv_replay requests one rescan and closes the screen.
        TestSupport.click(connect.findViewById(R.id.tv_replay));
        assertEquals(1, scans.size());
        assertTrue(connect.isFinishing());
    }

    @Test
    public void theScannerAsksForTheCameraFirstAndThenStartsIt() {
        // No camera permission is granted yet, so the scanner shows the camera-permission dialog
        // first.
        QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("type", "file")).setup().get();
        assertTrue(TestSupport.shownDialog() instanceof QuanXianDialog);
        assertTrue(TestSupport.texts(TestSupport.shownDialog().getWindow().getDecorView()).contains("摄像头权限"));
        // Cancelling the permission dialog closes the scanner.
        TestSupport.click(TestSupport.shownDialog().findViewById(R.id.tv_cancal));
        assertTrue(scanner.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // With the camera granted, a new scanner of the other type shows no permission dialog.
        Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("type", "phone")).setup();
        assertFalse(TestSupport.shownDialog() instanceof QuanXianDialog);
    }
}
