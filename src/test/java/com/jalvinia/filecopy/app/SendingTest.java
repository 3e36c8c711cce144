/*
 * Tests for the sending side of a transfer. pickTwoFiles writes two temp files and stores them as
 * the current selection. FileSendService reads that selection and streams it to port 9628 as
 * back-to-back JSON Transmission records that carry Base64 chunks. CodeActivity shows a QR code of
 * "ip,bssid" and starts the service. FaSongActivity, given is_send, shows totals and then
 * progress, success or error panels as values arrive on the LiveDataBus keys. ReceivingTest reuses
 * pickTwoFiles so that both sides send the same data.
 */
package com.jalvinia.filecopy.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.jalvinia.filecopy.R;
import com.jalvinia.filecopy.TestSupport;
import com.jalvinia.filecopy.dialog.TingzhiFasongDialog;
import com.jalvinia.filecopy.houtaiservice.Base64Utils;
import com.jalvinia.filecopy.houtaiservice.FileSendService;
import com.jalvinia.filecopy.houtaiservice.Transmission;
import com.jalvinia.filecopy.model.DocBean;
import com.jalvinia.filecopy.model.Pic;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.LiveDataBus;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendingTest {

    @Before
    public void setUp() {
        // A new process starts with nothing sent.
        FileSendService.isSendFinish = false;
    }

    /** Picks a picture and a document with different contents; returns name to bytes. */
    public static Map<String, byte[]> pickTwoFiles() throws Exception {
        File dir = Files.createTempDirectory("send").toFile();
        // Seed 1 makes the 3000 random bytes the same on every run. The reading loop below counts
        // on this exact size.
        byte[] picture = new byte[3000];
        new Random(1).nextBytes(picture);
        // The five Chinese characters take 3 bytes each. One line is 15 + 13 = 28 bytes, so 60
        // lines make 1680 bytes. That is two chunks of at most 1024 bytes, while the 3000-byte
        // picture takes three.
        byte[] document = "第二个文件 second file\n".repeat(60).getBytes(StandardCharsets.UTF_8);
        File a = new File(dir, "a.jpg");
        File b = new File(dir, "b.txt");
        Files.write(a.toPath(), picture);
        Files.write(b.toPath(), document);
        // The sizes are set from the files just written, so the cached totals match what is on
        // disk.
        Pic pic = new Pic(a.getPath(), a.getName());
        pic.size = a.length();
        DocBean doc = new DocBean(b.getPath(), b.getName());
        doc.size = b.length();
        CommonDataCacheUtils.saveSelectPic(Collections.singletonList(pic));
        CommonDataCacheUtils.saveSelectDoc(Collections.singletonList(doc));
        // The count of 2 is what each record's allFileCount must show. The total size is 3000 +
        // 1680 = 4680 bytes.
        CommonDataCacheUtils.setAllFileCount(2);
        CommonDataCacheUtils.setAllFileSize(a.length() + b.length());
        Map<String, byte[]> files = new HashMap<>();
        files.put(a.getName(), picture);
        files.put(b.getName(), document);
        return files;
    }

    private static void connectWifi(String bssid) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    @Test
    public void theServiceSendsThePickedFilesOverTheSocket() throws Exception {
        Map<String, byte[]> files = pickTwoFiles();
        List<Object> events = new CopyOnWriteArrayList<>();
        // Each delivery is stored as "key:value", so an empty post shows up as "sendfinish:". The
        // list is read from waitFor while deliveries keep arriving.
        for (String key : Arrays.asList("linksucc", "sendfilecollect", "sendfinish")) {
            LiveDataBus.get().with(key).observeForever(value -> events.add(key + ":" + value));
        }
        ServiceController<FileSendService> service = Robolectric.buildService(FileSendService.class).create().startCommand(0, 1);

        Socket socket = null;
        // Retries every 50 ms until the service listens. After about 100 failed attempts (roughly
        // 5 s), the last IOException is rethrown.
        for (int i = 0; socket == null; i++) {
            try {
                socket = new Socket("127.0.0.1", 9628);
            } catch (java.io.IOException e) {
                if (i > 100) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
        JsonReader reader = new JsonReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        // Lenient mode lets one reader take several top-level JSON values from one stream, one
        // record after another.
        reader.setLenient(true);
        Map<String, ByteArrayOutputStream> received = new HashMap<>();
        long total = 0;
        // Reads records until 3000 + 1680 = 4680 decoded bytes have arrived, which is all of both
        // files.
        while (total < 3000 + files.get("b.txt").length) {
            Transmission record = new Gson().fromJson(reader, Transmission.class);
            assertEquals(5, record.transmissionType);
            assertEquals(2, record.allFileCount);
            byte[] chunk = Base64Utils.decodeBase64(record.content.getBytes());
            assertTrue(chunk.length <= 1024);
            // Chunks are appended per file name in the order they arrive, so the byte comparison
            // below also checks their order.
            received.computeIfAbsent(record.fileName, name -> new ByteArrayOutputStream()).write(chunk);
            total += chunk.length;
        }
        socket.close();

        assertArrayEquals(files.get("a.jpg"), received.get("a.jpg").toByteArray());
        assertArrayEquals(files.get("b.txt"), received.get("b.txt").toByteArray());
        TestSupport.waitFor(() -> events.contains("sendfinish:"));
        // Events are checked only after sendfinish. By then the link event and the final 100
        // percent progress should also be recorded.
        assertTrue(events.toString(), events.contains("linksucc:") && events.contains("sendfilecollect:100"));
        service.destroy();
    }

    @Test
    public void codeShowsTheIpAndBssidStartsTheServiceAndALinkOpensTheSendScreen() throws Exception {
        connectWifi("aa:bb:cc:dd:ee:ff");
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ImageView qr = code.findViewById(R.id.iv_code);
        TestSupport.waitFor(() -> qr.getDrawable() != null);

        // The QR text is the Wi-Fi IP and BSSID joined by a comma.
        assertEquals("192.168.1.5,aa:bb:cc:dd:ee:ff", CodeUtils.parseQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals(FileSendService.class.getName(), shadowOf(code).getNextStartedService().getComponent().getClassName());

        // Posting linksucc stands for a receiver connecting. Idling the looper delivers it, and
        // the send screen then opens with is_send set.
        LiveDataBus.get().with("linksucc").postValue("");
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(code).getNextStartedActivity();
        assertEquals(FaSongActivity.class.getName(), send.getComponent().getClassName());
        assertTrue(send.getBooleanExtra("is_send", false));
        assertTrue(code.isFinishing());
    }

    @Test
    public void codeWithoutABssidStartsNothingAndBackClearsThePicks() throws Exception {
        // A null BSSID makes the screen show the Wi-Fi error toast and start no service.
        connectWifi(null);
        pickTwoFiles();
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class).setup().get();
        assertEquals("获取wifi信息失败，请检查您的网络",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString());
        assertNull(shadowOf(code).getNextStartedService());

        // Back stops the service and clears the selection, so the cached size drops to 0.
        code.onBackPressed();
        assertEquals(FileSendService.class.getName(), shadowOf(code).getNextStoppedService().getComponent().getClassName());
        assertNull(CommonDataCacheUtils.getSelectPics());
        assertEquals(0, CommonDataCacheUtils.getAllFileSize());
    }

    @Test
    public void sendScreenShowsTotalsProgressAndTheFinishPanel() throws Exception {
        pickTwoFiles();
        // Overrides the size set by pickTwoFiles. 2048 bytes shows as "2.00KB", and 5000 ms shows
        // as "00:00:05".
        CommonDataCacheUtils.setAllFileSize(2048);
        CommonDataCacheUtils.setAllFileTime(5000);
        FaSongActivity send = Robolectric.buildActivity(FaSongActivity.class, new Intent().putExtra("is_send", true)).setup().get();
        assertEquals("2.00KB", ((TextView) send.findViewById(R.id.tv_all_size)).getText().toString());
        assertEquals("00:00:05", ((TextView) send.findViewById(R.id.tv_all_time)).getText().toString());

        // Posted values reach the screen only when the main looper is idled.
        LiveDataBus.get().with("sendfilecollect").postValue(42);
        LiveDataBus.get().with("sendfinish").postValue("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", ((TextView) send.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(send.findViewById(R.id.fl_send_success).isShown());
        assertTrue(!send.findViewById(R.id.fl_sending).isShown());
        TextView stop = send.findViewById(R.id.tv_stop);
        assertEquals("继续传输", stop.getText().toString());

        // After a finished transfer, tv_stop opens QuanbuWenjianActivity and clears the selection.
        TestSupport.click(stop);
        assertEquals(QuanbuWenjianActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
        assertTrue(send.isFinishing());
        assertNull(CommonDataCacheUtils.getSelectPics());
    }

    @Test
    public void sendScreenShowsTheErrorPanelAndBackAsksBeforeStopping() {
        FaSongActivity send = Robolectric.buildActivity(FaSongActivity.class, new Intent().putExtra("is_send", true)).setup().get();
        // An empty post to "senderror" is enough to switch to the error panel.
        LiveDataBus.get().with("senderror").postValue("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(send.findViewById(R.id.fl_send_error).isShown());
        assertTrue(!send.findViewById(R.id.fl_send_success).isShown());

        // Back first shows the stop dialog. The screen closes only after tv_ok is tapped.
        send.onBackPressed();
        assertTrue(TestSupport.shownDialog() instanceof TingzhiFasongDialog);
        TestSupport.click(TestSupport.shownDialog().findViewById(R.id.tv_ok));
        assertTrue(send.isFinishing());
    }
}
