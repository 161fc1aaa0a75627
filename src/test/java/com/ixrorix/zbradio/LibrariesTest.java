/*
 * Checks that the upload service reports failure when the server cannot be reached. upload()
 * writes a small file to the cache dir, builds the extras the service reads and runs it through
 * Robolectric. broadcast() scans the broadcasts the application has sent, and waitFor polls until
 * the failure broadcast appears with the request code that was passed in.
 */
package com.ixrorix.zbradio;

import static com.ixrorix.zbradio.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixrorix.zbradio.service.UploadFileIntentService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The database and HTTP stand-ins (stubs/com/lidroid/xutils) as the app's own classes use them. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.ensureRunning();
	}

	@Test
	public void uploadToAnUnreachableServerReportsFailure() throws Exception {
		// Port 1 on the loopback address is used so that the connection is refused and the service
		// takes its failure path.
		upload("http://127.0.0.1:1/fm926_new/playonline/user_updateUserAvatar", "42");
		waitFor(() -> broadcast("com.ixrorix.zbfm926.upload.failed") != null);
		assertEquals(3, broadcast("com.ixrorix.zbfm926.upload.failed").getIntExtra("requestCode", -1));
	}

	/** Starts the service as UserCenterFragment does after a crop (requestCode 3). */
	static void upload(String url, String id) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Writes a small file so the service has something at filePath to send; the bytes are not
		// a complete image.
		File avatar = new File(app.getCacheDir(), "crop_tx.png");
		try (FileOutputStream out = new FileOutputStream(avatar)) {
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		}
		Intent intent = new Intent(app, UploadFileIntentService.class).putExtra("url", url)
				.putExtra("action", "com.ixrorix.upload.avatar").putExtra("id", id)
				.putExtra("filePath", avatar.getAbsolutePath()).putExtra("requestCode", 3);
		// create() followed by startCommand hands this one intent to the service; the result comes
		// back as a broadcast, which is why the test polls.
		Robolectric.buildService(UploadFileIntentService.class, intent).create().startCommand(0, 1);
	}

	static Intent broadcast(String action) {
		// Returns the first sent broadcast with the given action, or null if there is none;
		// broadcasts sent earlier in the same test are included.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}
}
