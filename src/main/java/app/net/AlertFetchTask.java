package app.net;

import android.os.AsyncTask;

import app.model.MaintenanceAlert;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a GET request with a bearer token to the maintenance-alert endpoint on a background thread
 * via AsyncTask. The reply must be JSON with a status and a data array. The last array entry
 * becomes a MaintenanceAlert, and onPostExecute hands it to the listener on the main thread. Any
 * failure, a non-200 code or a non-"ok" status delivers null instead.
 */
public class AlertFetchTask extends AsyncTask {

    /**
     * Must be assigned before execute, because onPostExecute calls it without a null check.
     */
    public AlertCallback listener = null;
    /**
     * Public, so a caller can change it before executing; it is appended to the fixed domain.
     */
    public String alertPath="/api/alertMantenimiento/obtenerAlertMantenimiento";
@Override
public void onPreExecute() {
    System.out.println("************** onPreExecute");
}
    @Override
    public Object doInBackground(Object[] objectsParams) {
        // The cast needs the array given to execute to be an actual String[], for example
        // execute(new String[]{token}); only element 0, the token, is read.
        String[] params = (String[]) objectsParams;

        String dominio = "https://channels.example/";
        String cadena = dominio + alertPath;

        String token = params[0];

        // Stays null unless an "ok" reply with at least one complete data entry is parsed; that
        // null is what the listener then receives.
        MaintenanceAlert resAlert = null;
        System.out.println("------------ cadena => " + cadena);

        try {
            URL url = new URL(cadena);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux: Android 1.5; es-ES) Ejemplo HTTP");
            urlConnection.setRequestProperty("Authorization", "Bearer "+token);

            // Reading the response code sends the request and waits for the reply; any code other
            // than 200 skips parsing entirely.
            int responseCode = urlConnection.getResponseCode();

            StringBuffer result = new StringBuffer();

            System.out.println("------------ result => " + result);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                System.out.println("------------ dentro de HttpURLConnection => 200");

                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String line = "";
                // readLine strips line breaks, so the body is rebuilt as one string of joined
                // lines, which the JSON parser accepts.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                JSONObject respJSON = new JSONObject(result.toString());

                String status = respJSON.getString("status");
                System.out.println("************** hasta aqui llegamos");
                // compareTo returning 0 means an exact, case-sensitive match with "ok"; any other
                // status leaves the result null.
                if (status.compareTo("ok") == 0) {
                    System.out.println("------------ respuestaJSON => " + respJSON.get("data"));
                    JSONArray respJSONArray = respJSON.getJSONArray("data");
                    System.out.println("------------ JSONArray => " + respJSONArray);
                    // Each entry overwrites resAlert, so data [a, b] delivers b and an empty array
                    // delivers null. A missing field throws JSONException and ends the loop, so
                    // with [a, b] where b lacks "link", a is kept.
                    for (int i = 0; i < respJSONArray.length(); i++) {
                        System.out.println("------------ id => " + respJSONArray.getJSONObject(i).get("id"));
                        String mes = respJSONArray.getJSONObject(i).getString("mensaje");
                        String ver = respJSONArray.getJSONObject(i).getString("version");
                        String link = respJSONArray.getJSONObject(i).getString("link");
                        String status2 = respJSONArray.getJSONObject(i).getString("estado");
                        String updated = respJSONArray.getJSONObject(i).getString("updated_at");

                        resAlert = new MaintenanceAlert(mes, ver, link, status2, updated);
                    }
                }
            }
            // Reached only on the normal path; the exception branches skip it.
            urlConnection.disconnect();
        } catch( MalformedURLException ex1){
            System.out.println("------------ MalformedURLException => ");
            ex1.printStackTrace();
        }
        catch (java.net.ConnectException ex2) {
            System.out.println("------------ ConnectException => " + ex2);
        } catch (IOException e) {
            System.out.println("------------ IOException => " + e);
        } catch (JSONException e) {
            System.out.println("------------ JSONException => ");
            e.printStackTrace();

        }
        return resAlert;
    }

@Override
public void onPostExecute(Object o) {
    // Runs on the main thread with the value doInBackground returned.
    MaintenanceAlert  result = (MaintenanceAlert) o;
    listener.onAlertLoaded(result);
}
}
