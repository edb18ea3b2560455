/*
 * Uploads, on a background thread, the selfie images recorded for one spoke node. doInBackground
 * asks DataSource for the IDs tied to the spoke, then for each ID the stored image names. Each
 * name is matched to a file in the external images folder, then shrunk and Base64-encoded by
 * compressImage, which uses calculateInSampleSize. The result is POSTed as a URL-encoded form to
 * the sync URL built from CommonInfo. Failures at any step are logged or swallowed and the task
 * moves on. When it ends, onPostExecute reports to the context, which must implement TaskListner.
 */
package com.talrinia.pepsirural;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.talrinia.pepsirural.Common.CommonInfo;
import com.talrinia.pepsirural.database.DataSource;
import com.talrinia.pepsirural.utils.PreferenceManager;
import com.pepsi.truetime.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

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

class ImageUploadSelfiAtSpokeLocAsyncTask  extends AsyncTask<Void, Void, Boolean> {
	
	
	/**
	 * Outlet IDs returned for the spoke; left null if that lookup throws.
	 */
	String[] NoOfOutletID;
	/**
	 * Name of the image being sent; replaced by its absolute path once the file is found in the
	 * folder.
	 */
	public String fnameIMG;
	/**
	 * Two-slot scratch array reused per image: slot 0 holds the file name, slot 1 the outlet ID.
	 */
	String[] fp2s;
	public int SpokeNodeID;

	private DataSource mDataSource;
	/**
	 * Response stream of the most recent upload, set and closed by convertResponseToString.
	 */
	InputStream inputStream;
	
	
	private TaskListner mTaskListner = null;
	private Context mContext;

	
	
	/**
	 * The context must implement TaskListner, or the cast below throws ClassCastException.
	 */
	public ImageUploadSelfiAtSpokeLocAsyncTask(Context ctx,int SpokeNoid)
	{


		mContext=ctx;
		SpokeNodeID=SpokeNoid;
		PreferenceManager.getInstance(mContext);
		mTaskListner = (TaskListner) ctx;
		mDataSource = DataSource.getInstance(ctx);

	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params) 
	{


		String selectedPath;

		String fileName;
		// Folder on external storage where image files are looked up by name; mkdirs creates it if
		// it is absent.
		selectedPath = Environment.getExternalStorageDirectory() + File.separator+ CommonInfo.ImagesFolder;

		File f = new File(selectedPath);
		f.mkdirs();

		File listFile[] = null;
		if (f.isDirectory()) 
		{
			listFile = f.listFiles();
		}

		String imageName;
		try
		{

			try
			{
				// The second argument 5 is passed unchanged to this and the two per-ID lookups
				// below.
				NoOfOutletID = mDataSource.getAllPersonSelfiAtSpokeLocation(SpokeNodeID,5);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}


			for(int i=0;i<=NoOfOutletID.length-1;i++)
			{
				try
				{
				String[] imagesList;
				String imgsPath;
				int exImgCount;

				int isSend;
				// Each ID is parsed as an int. A non-numeric entry throws NumberFormatException,
				// which the per-entry catch absorbs, skipping that entry.
				exImgCount=mDataSource.getExistingPicNosPersonSelfiAtSpokeLocation(Integer.parseInt(NoOfOutletID[i].toString()),5);
				imagesList=mDataSource.getImgsPathPersonSelfiAtSpokeLocation(Integer.parseInt(NoOfOutletID[i].toString()),5);

				fp2s= new String[2];

				// exImgCount bounds the loop, so imagesList must hold at least that many names; a
				// shorter array throws, and the per-entry catch skips the rest of this ID's
				// images.
				for( int j=0;j<exImgCount;j++)
				{
					isSend=0;

					fp2s[0]=imagesList[j];
					fp2s[1]=NoOfOutletID[i];
					fnameIMG=fp2s[0];
					imageName=fp2s[0];
					fileName=fp2s[0];

					String storeID=fp2s[1];


					// Resolve the stored file name to its full path in the images folder
					for( int k = 0; k < listFile.length; k++)
					{
						imgsPath=listFile[k].getAbsolutePath();

						if(listFile[k].getName().equals(fnameIMG))
						{
							fnameIMG =listFile[k].getAbsolutePath();
							isSend=1;
							// Setting k to the length ends the search at the first match.
							k=listFile.length;
						}
					}

					// An image whose name is not found in the folder is skipped and not uploaded.
					if(isSend==1)
					{

						String bt64;
						ByteArrayOutputStream bo = new ByteArrayOutputStream();
						bt64=compressImage(fnameIMG);
						// A null result means the file could not be decoded, so this image is
						// skipped.
						if(bt64==null)
						{
							continue;
						}






						ArrayList<NameValuePair> imgDATA = new ArrayList<NameValuePair>();
						try
						{
							bo.flush();
						}
						catch (IOException e) 
						{
							e.printStackTrace();
						}
						try 
						{
							bo.close();
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}
						

						
						
						
						


						
						
						
						
						
						

						// The timestamp comes from TimeUtils in this pattern and is sent as the
						// date field.
						String dateAct = TimeUtils.getNetworkDateTime(mContext, "dd-MMM-yyyy HH:mm:ss.SSS");

						
						// The form carries the image data, the file name twice (as FileName and as
						// TempID), the outlet ID as storeID, and fixed values for comment and
						// routeID.
						imgDATA.add(new BasicNameValuePair("image",bt64));

						imgDATA.add(new BasicNameValuePair("FileName",fileName)); 
						imgDATA.add(new BasicNameValuePair("comment", "NA")); 
						imgDATA.add(new BasicNameValuePair("storeID", storeID));




						imgDATA.add(new BasicNameValuePair("date", dateAct));
						imgDATA.add(new BasicNameValuePair("routeID", "0"));


						imgDATA.add(new BasicNameValuePair("TempID", fileName));


						HttpClient client = null;
						try 
						{
							HttpParams my_httpParams = new BasicHttpParams();
							// Socket read timeout of 32000 ms; a slower server makes execute
							// throw, and the empty catch drops this image with no retry.
							HttpConnectionParams.setSoTimeout(my_httpParams, 32000);
							client = new DefaultHttpClient(my_httpParams);
							String urlis=CommonInfo.COMMON_SYNC_PATH_URL.trim()+CommonInfo.ClientFileNameImageSyncPath;
							HttpPost post = new HttpPost(urlis);
							UrlEncodedFormEntity eeee=new UrlEncodedFormEntity(imgDATA);
							post.setEntity(eeee);
							HttpResponse response = client.execute(post);
							String szResponse=convertResponseToString(response);





							System.out.println("Alex Doing Testing Response after sending Image"+szResponse);
							int szlenth=response.getStatusLine().getStatusCode();

						} 
						catch (Exception e)
						{


						}
						finally
						{
							if(client!=null)
							{
								// A new client is made for each image, so its connection manager
								// is shut down after every upload.
								client.getConnectionManager().shutdown();
							}
						}
					}
				}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		}
		catch (Exception e) 
		{


		}




		Log.i("SvcMgr", "Service Execution Completed...");

		// Always false, whatever was uploaded.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		// Passes the result and the code 1 to the listener on the UI thread.
		mTaskListner.onTaskFinish(result,1);
	}
	/**
	 * Scales the image to fit the height and width limits from fnPicResolutionsHeightWidth (index
	 * 0 is height, 1 is width) and returns it as Base64 JPEG at quality 100, or null if decoding
	 * fails. The target size keeps the aspect ratio. Example: a 2000 wide, 4000 high image with
	 * limits of 600 wide and 800 high has a ratio of 0.5, below 0.75, so a scale of 800/4000 = 0.2
	 * gives 400 x 800.
	 */
	public String compressImage(String imageUri) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(imageUri, options);

		int actualHeight = options.outHeight;
		int actualWidth = options.outWidth;


		ArrayList<Integer> picResArray = mDataSource.fnPicResolutionsHeightWidth();

		float maxHeight = picResArray.get(0);
		float maxWidth = picResArray.get(1);
		float imgRatio = (float) actualWidth / actualHeight;
		float maxRatio = maxWidth / maxHeight;




		// Images already within both limits keep their size.
		if (actualHeight > maxHeight || actualWidth > maxWidth) {
			if (imgRatio < maxRatio) {
				imgRatio = maxHeight / actualHeight;
				actualWidth = (int) (imgRatio * actualWidth);
				actualHeight = (int) maxHeight;
			} else if (imgRatio > maxRatio) {
				imgRatio = maxWidth / actualWidth;
				actualHeight = (int) (imgRatio * actualHeight);
				actualWidth = (int) maxWidth;
			} else {
				actualHeight = (int) maxHeight;
				actualWidth = (int) maxWidth;

			}
		}


		// options still holds the original outHeight and outWidth from the bounds-only pass, which
		// calculateInSampleSize compares against the target size.
		options.inSampleSize = calculateInSampleSize(options, actualWidth,
				actualHeight);

		options.inJustDecodeBounds = false;

		options.inPurgeable = true;
		options.inInputShareable = true;
		// A 786,432-byte scratch buffer for decoding.
		options.inTempStorage = new byte[16 * 1024 * 48];

		// On OutOfMemoryError, bmp keeps the null returned by the bounds-only pass, so the method
		// returns null.
		try {
			bmp = BitmapFactory.decodeFile(imageUri, options);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();

		}


		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);


		byte[] byte_arr = out.toByteArray();
		return Base64.encodeToString(byte_arr, Base64.DEFAULT);
	}

	/**
	 * Starts from the smaller of the rounded height and width ratios, then raises it until the
	 * sampled pixel count is at most twice the requested area. Example: 2000 x 4000 to 400 x 800
	 * gives ratios of 5 and 5; 8,000,000/25 = 320,000 is under the 640,000 cap, so it returns 5.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth)
		{
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ?heightRatio : widthRatio;
		}
		final float totalPixels = width * height;
		final float totalReqPixelsCap = reqWidth * reqHeight *2;
		while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
		{
			inSampleSize++;
		}
		return inSampleSize;
	}

	/**
	 * Reads the whole entity as text, 512 bytes at a time, in the platform default charset. When
	 * the content length is negative, it closes the stream unread and returns an empty string.
	 */
	public String convertResponseToString(HttpResponse response) throws IllegalStateException, IOException{

		String res = "";
		StringBuffer buffer = new StringBuffer();
		inputStream = response.getEntity().getContent();
		int contentLength = (int) response.getEntity().getContentLength();


		if (contentLength < 0){
			inputStream.close();
		}
		else{
			byte[] data = new byte[512];
			int len = 0;
			try
			{
				while (-1 != (len = inputStream.read(data)) )
				{
					buffer.append(new String(data, 0, len));
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			res = buffer.toString();

		}
		return res;
	}

}
