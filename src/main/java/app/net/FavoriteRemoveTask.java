package app.net;

import android.os.AsyncTask;

import app.model.RemoveFavoriteParams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to remove a channel from the user's favorites. It POSTs the email and channel id
 * as JSON with a bearer token on a background thread via AsyncTask. The listener receives
 * "eliminado" on the main thread when the reply is 200 with status "ok", and an empty string in
 * every other case, including exceptions.
 */
public class FavoriteRemoveTask extends AsyncTask {
        /**
         * Needs assigning before execute, since onPostExecute calls it without checking for null.
         */
        public StatusCallback listener = null;
        public String removePath = "/api/favoritos/eliminar";
    @Override
    public void onPreExecute() {
        System.out.println("------------ antes del hilo ");
    }

        @Override
    public Object doInBackground(Object[] objectsParams) {
        // Requires execute to get an actual RemoveFavoriteParams[]; only the first element is
        // read, and its token should already be set.
        RemoveFavoriteParams[] params = (RemoveFavoriteParams[])objectsParams;

        String dominio = "https://channels.example/";
        String cadena = dominio + removePath;

        String token = params[0].token;
        // The empty string is what the listener sees after any failure or non-"ok" status.
        String resStatus = "";
        System.out.println("------------ => " + cadena);

        try {
            URL url = new URL(cadena);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // Output must be enabled to write the body; this also makes the connection send a
            // POST.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Set before connect, after which request properties can no longer change.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer "+token);
            urlConnection.connect();
            JSONObject params2 = new JSONObject();
            params2.put("email", params[0].email);
            // The channel id is sent as a JSON number under id_canal, next to email.
            params2.put("id_canal", params[0].channelId);
            System.out.println("............ params => "+params2);
            OutputStream outputstream = urlConnection.getOutputStream();
            BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(outputstream, "UTF-8"));
            bufferWriter.write(params2.toString());
            bufferWriter.flush();
            // The body is complete once closed, and this has to happen before the response code is
            // read.
            bufferWriter.close();

            int responseCode = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode());

            StringBuilder result = new StringBuilder();


            // Non-200 replies leave the status empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line = "";
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                JSONObject respJSON = new JSONObject(result.toString());
                System.out.println(".................. respuestaJSON => " + respJSON);

                String status = respJSON.getString("status");

                // An exact, case-sensitive "ok" is needed; the rest of the reply is not read.
                if (status.compareTo("ok") == 0) {
                    System.out.println(".................. dentro de if status");
                    resStatus = "eliminado";
                }
            }
            // Not reached when an exception is thrown.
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
        return resStatus;
    }

        @Override
        public void onPostExecute(Object object) {
            // Runs on the main thread; the value is always a non-null String.
            String result = (String) object;
            System.out.println("************** onPostExecute estado => " + result);
            listener.onStatusChanged(result);
        }
}
