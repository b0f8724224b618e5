package app.net;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one integer from the ad-control endpoint with a bearer-token GET on a background thread
 * via AsyncTask, then passes it to the listener on the main thread. The value comes from
 * data.numero in a JSON reply whose status is "ok". Every failure path leaves the default of 0.
 */
public class ControlNumberTask extends AsyncTask {

    /**
     * Must be set before execute, because onPostExecute dereferences it.
     */
    public NumberCallback listener = null;
    public String controlPath="/api/controlPublicidad/obtenerNumero";
    @Override
    public void onPreExecute() {
        System.out.println("************** onPreExecute");
    }
    @Override
    public Object doInBackground(Object[] objectsParams) {
        // execute has to receive a real String[], such as new String[]{token}; only element 0 is
        // used.
        String[] params = (String[]) objectsParams;

        String dominio = "https://channels.example/";
        String cadena = dominio + controlPath;

        String token = params[0];

        // Starts at 0 and is never set to null, so unboxing it for the listener cannot fail; 0 is
        // also what every error or non-"ok" reply delivers.
        Integer resNum = 0;
        System.out.println("------------ cadena => " + cadena);

        try {
            URL url = new URL(cadena);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux: Android 1.5; es-ES) Ejemplo HTTP");
            urlConnection.setRequestProperty("Authorization", "Bearer "+token);

            // Sends the GET request and blocks until the reply's status line arrives.
            int responseCode = urlConnection.getResponseCode();

            StringBuffer result = new StringBuffer();

            System.out.println("------------ result => " + result);

            if (responseCode == 200) {
                System.out.println("------------ dentro de HttpURLConnection controlPublicidad => 200");

                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                String line = "";
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                JSONObject respJSON = new JSONObject(result.toString());

                String status = respJSON.getString("status");

                if (status.compareTo("ok") == 0) {
                    // Here data is a single object, not an array. A missing numero throws
                    // JSONException, and the result stays 0.
                    JSONObject respJSONObject = respJSON.getJSONObject("data");
                        resNum = respJSONObject.getInt("numero");
                }
            }
            // Runs only on the success path.
            urlConnection.disconnect();
        } catch( MalformedURLException ex1){
            System.out.println("------------ MalformedURLException => ");
            ex1.printStackTrace();
        }
        catch (java.net.ConnectException ex2) {
            System.out.println("------------ ConnectException => " + ex2);
        } catch (IOException ex3) {
            System.out.println("------------ IOException => " + ex3);
        } catch (JSONException e) {
            System.out.println("------------ JSONException => ");
            e.printStackTrace();

        }
        return resNum;
    }

    @Override
    public void onPostExecute(Object object) {
        Integer res = (Integer)object;
        System.out.println("************** onPostExecute numero => "+res);
        // The Integer is unboxed to int for onNumberLoaded.
        this.listener.onNumberLoaded(res);
    }
}
