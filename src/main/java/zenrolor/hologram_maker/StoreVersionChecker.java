/*
 * Compares the version listed on the store page with the installed one and, when they differ, asks
 * the user to update. doInBackground downloads the page for this package and returns the text
 * after the softwareVersion marker, or null on any failure. onPostExecute then reads the installed
 * versionName and shows an AlertDialog whose buttons use UpdateConfirmListener and
 * NoOpDialogListener. Being an AsyncTask, the network work runs off the UI thread, and the result
 * is handled back on it.
 */
package zenrolor.hologram_maker;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StoreVersionChecker extends AsyncTask<Void, String, String> {

    final MainActivity activity;

    public StoreVersionChecker(MainActivity mainactivity){
        activity = mainactivity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // s stays null on every failure path, and onPostExecute reads null as having nothing to
        // compare.
        String s = null;
        Log.i("-----", "doInBackground: ");
        String mPackageName = activity.getPackageName();
        Log.i("-----", "doInBackground: packageName "+mPackageName);
        String newVersion = "";
        HttpURLConnection httpUrlConnecion = null;
        try {
            // The page is found from the package name, so it must match the store listing. The
            // address prefix can be pointed elsewhere with the store.url system property.
            String mUrl = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=") + mPackageName;
            URL url = new URL(mUrl);
            s = null;
            httpUrlConnecion = (HttpURLConnection)url.openConnection();

            if(httpUrlConnecion ==null){
                return s;
            }
            httpUrlConnecion.setConnectTimeout(10000);
            httpUrlConnecion.setUseCaches(false);
            // Output would turn the request into a POST, and the store page answers a GET.
            httpUrlConnecion.setDoOutput(false);
            // Only a 200 response is read. For any other code, newVersion keeps its starting
            // value, the marker search below finds nothing and null is returned.
            if(HttpURLConnection.HTTP_OK==httpUrlConnecion.getResponseCode()){
                BufferedReader br = new BufferedReader(new InputStreamReader(httpUrlConnecion.getInputStream()));
                for(;;){
                    String line = br.readLine();
                    if(line==null) {
                        br.close();
                        break;
                    }
                    // Lines are joined without separators, so the marker search works on the whole
                    // page as one string.
                    newVersion = newVersion+line;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return s;
        }
        finally {
            // Also closes the page's stream when reading it failed.
            if(httpUrlConnecion !=null) httpUrlConnecion.disconnect();
        }
        int n = newVersion.indexOf("softwareVersion\">");
        if(n== -1){
            s = null;
        }
        else{
            // Worked example: if the page holds softwareVersion"> 1.2.3 </div>, the 100 characters
            // after the marker begin with " 1.2.3 </div>". Cutting at the first < leaves " 1.2.3
            // ", and trim gives 1.2.3.
            newVersion = newVersion.substring(n+ "softwareVersion\">".length(), n+"softwareVersion\">".length()+100);
            n = newVersion.indexOf("<");
            newVersion = newVersion.substring(0,n);
            newVersion = newVersion.trim();
            s = newVersion;
        }
        return s;
    }

    @Override
    protected void onPostExecute(String store_version){
        super.onPostExecute(store_version);
        // A null result means no store version was found, so no comparison or dialog happens.
        if(store_version!=null) {
            String device_version="";
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                device_version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Log.i("-----", "store_version: "+store_version);
            Log.i("-----", "device_version v: "+device_version);
            // Any difference counts in either direction. The strings are only tested for equality,
            // ignoring case, and are never ordered as versions.
            if(!store_version.equalsIgnoreCase(device_version)){
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setMessage(activity.getString(R.string.update))
                        .setCancelable(true)
                        .setPositiveButton(activity.getString(R.string.crop__done), new UpdateConfirmListener(this))
                        .setNegativeButton(activity.getString(R.string.crop__cancel), new NoOpDialogListener(this));

                dialog.create().show();
            }
        }
    }
}
