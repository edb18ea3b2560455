/*
 * Each start command launches a SyncTask that, off the main thread, first posts the pending images
 * and then the pending XML files. Each file goes as a base64 form field to COMMON_SYNC_PATH_URL
 * plus a suffix for its type. Files that are missing on disk or cannot be read are skipped, as is
 * any file whose POST fails, and their rows are left untouched. onPostExecute calls stopSelf once
 * both passes are done. The DataSource singleton fetched on each start is shared by both passes.
 */
package com.talrinia.pepsirural;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.AppUtils;
import com.pepsi.truetime.TimeUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Uploads what the screens left for the server: the images at Sstat 5 and every XML file
 * registered in tblXmlFiles at Sstat 3 (the one named by the extras "xmlPathForSync" and
 * "OrigZipFileName" among them). A file counts as sent on HTTP 200: its row goes to Sstat 4 and
 * the XML file is deleted. The service stops itself when the run ends.
 */
public class MyService extends Service {

    private DataSource mDataSource;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mDataSource = DataSource.getInstance(this);
        // The intent only feeds the log line, and a null intent is tolerated.
        if (intent != null) {
            Log.i("MyService", "Sync from " + intent.getStringExtra("whereTo") + ": " + intent.getStringExtra("OrigZipFileName"));
        }
        AppUtils.executeAsyncTask(new SyncTask());
        // START_NOT_STICKY: if the process is killed during a run, the system does not recreate
        // the service on its own.
        return START_NOT_STICKY;
    }

    /**
     * Within one run, images are always sent before XML files.
     */
    private class SyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            uploadImages();
            uploadXmlFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            stopSelf();
        }
    }

    /**
     * Image names are read as "table -> nameColumn$serialColumn"; in tblStoreImageDetail the image
     * name is its own serial.
     */
    private void uploadImages() {
        HashMap<String, String> sImgDetails = new HashMap<>();
        sImgDetails.put("tblStoreImageDetail", "ImageName$ImageName");
        // Key is the image file name. The value is a "^"-joined detail string: part 1 becomes the
        // storeID field, and parts 2 and 3 go to the status update.
        HashMap<String, String> images = mDataSource.fnGetImageDetailsforUploadToServer(0, sImgDetails);
        String folder = Environment.getExternalStorageDirectory() + File.separator + CommonInfo.ImagesFolder;
        for (Map.Entry<String, String> image : images.entrySet()) {
            File file = new File(folder, image.getKey());
            if (!file.exists()) {
                continue;
            }
            String[] details = image.getValue().split(Pattern.quote("^"));
            byte[] imgBytes = readFile(file);
            if (imgBytes == null) {
                continue;
            }
            ArrayList<NameValuePair> imgDATA = new ArrayList<>();
            // Base64.DEFAULT breaks lines every 76 characters, and the form encoding carries those
            // breaks along.
            imgDATA.add(new BasicNameValuePair("image", Base64.encodeToString(imgBytes, Base64.DEFAULT)));
            imgDATA.add(new BasicNameValuePair("FileName", image.getKey()));
            imgDATA.add(new BasicNameValuePair("comment", "NA"));
            imgDATA.add(new BasicNameValuePair("storeID", details[1]));
            // The timestamp comes from TimeUtils network time, to the millisecond.
            imgDATA.add(new BasicNameValuePair("date", TimeUtils.getNetworkDateTime(this, "dd-MMM-yyyy HH:mm:ss.SSS")));
            imgDATA.add(new BasicNameValuePair("routeID", "0"));
            imgDATA.add(new BasicNameValuePair("TempID", image.getKey()));
            if (post(CommonInfo.ClientFileNameImageSyncPath, imgDATA)) {
                mDataSource.updateSSttImageAfterSendDataToServer(image.getKey(), 4, details[2], details[3]);
            }
        }
    }

    private void uploadXmlFiles() {
        // Names come back joined by "^" without the .xml extension, with "" when none are pending.
        String xmlFiles = mDataSource.fnGetXMLFile("3");
        if (xmlFiles.equals("")) {
            return;
        }
        String folder = Environment.getExternalStorageDirectory() + File.separator + CommonInfo.OrderXMLFolder;
        for (String xmlFileName : xmlFiles.split(Pattern.quote("^"))) {
            File file = new File(folder, xmlFileName + ".xml");
            if (!file.exists()) {
                continue;
            }
            byte[] xmlBytes = readFile(file);
            if (xmlBytes == null) {
                continue;
            }
            ArrayList<NameValuePair> xmlDATA = new ArrayList<>();
            xmlDATA.add(new BasicNameValuePair("file", Base64.encodeToString(xmlBytes, Base64.DEFAULT)));
            xmlDATA.add(new BasicNameValuePair("FileName", file.getName()));
            // The FileName sent includes ".xml". The row is updated before the file is deleted,
            // and a failed POST leaves both in place.
            if (post(CommonInfo.ClientFileNameOrderSync, xmlDATA)) {
                mDataSource.upDateTblXmlFile(xmlFileName);
                file.delete();
            }
        }
    }

    /**
     * Form POST to the file receiver for the given file type; true on HTTP 200.
     */
    private boolean post(String fileType, ArrayList<NameValuePair> data) {
        HttpClient client = null;
        try {
            HttpParams httpParams = new BasicHttpParams();
            // Only the read timeout is set, to 32 seconds; no connect timeout is set here.
            HttpConnectionParams.setSoTimeout(httpParams, 32000);
            client = new DefaultHttpClient(httpParams);
            HttpPost post = new HttpPost(CommonInfo.COMMON_SYNC_PATH_URL.trim() + fileType);
            post.setEntity(new UrlEncodedFormEntity(data));
            HttpResponse response = client.execute(post);
            // Any other status, and any exception during encoding or the request, gives false.
            return response.getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (client != null) {
                // The finally block shuts down the connection manager on every path, including the
                // returns inside the try.
                client.getConnectionManager().shutdown();
            }
        }
    }

    private static byte[] readFile(File file) {
        // The buffer is sized from file.length() and filled by repeated reads, since one read may
        // return fewer bytes than asked.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }
}
