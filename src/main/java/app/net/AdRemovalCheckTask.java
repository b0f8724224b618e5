/*
 * Sends the user's email as a JSON body, with the session token as a bearer header, to a fixed
 * base URL followed by endpoint, and reports whether the server answered 200. doInBackground runs
 * the request off the main thread and returns a Boolean. AsyncTask then passes that value to
 * onPostExecute on the main thread, which forwards it to listener, so listener must be set before
 * execute is called.
 */
package app.net;

import android.os.AsyncTask;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRemovalCheckTask extends AsyncTask
{
    /**
     * Receives the true/false outcome on the main thread through onBooleanLoaded.
     */
    public BooleanCallback listener = null;

    /**
     * Public, so a caller can change the path before execute; it is appended as-is to the base URL
     * string.
     */
    public String endpoint = "/api/quitarPublicidad/obtenerQuitarPublicidad";

    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // params[0] is the session token, params[1] the user's email
        final String[] dataValidation = ((String[]) params);

        String cadena = "https://api.example/" + endpoint;
        System.out.println("------------ => " + cadena);

        URL direccion;
        HttpURLConnection urlConnection = null;
        // Stays false unless the response code is exactly 200, so each exception path and every
        // other status yields false.
        boolean status = false;

        try {
            direccion = new URL(cadena);
            urlConnection = (HttpURLConnection) direccion.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + dataValidation[0]);
            // Request properties must be set before connect, because HttpURLConnection rejects
            // header changes once connected.
            urlConnection.connect();


            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", dataValidation[1]);

            // doOutput was enabled above, so getOutputStream turns the default GET into a POST
            // carrying this body.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();
            // Closing the writer also closes the connection's output stream, which completes the
            // body before the response code is read.
            writer.close();
            int HttpResult = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => "+urlConnection.getResponseCode());

            // Only 200 counts; for example 201 or 204 leave status false.
            if( HttpResult == HttpURLConnection.HTTP_OK  ){ status = true;}
            urlConnection.disconnect();

        }
        catch (MalformedURLException e)
        {
            System.out.println("------------ MalformedURLException => ");

            e.printStackTrace();
        }
        catch (ConnectException e)
        {
            System.out.println("------------ ConnectException => " + e);
        }
        catch (IOException e)
        {
            System.out.println("------------ IOException => " + e);

        }
        catch ( JSONException e3 ){
            System.out.println("------------ JSONException => ");
            e3.printStackTrace();
        }

        return status;
    }

    @Override
    public void onPostExecute(Object estado)
    {
        // The cast always holds because doInBackground returns a boxed boolean on every path.
        Boolean status = ((Boolean) estado);
        System.out.println("************** onPostExecute estado => "+ status);
        listener.onBooleanLoaded(status);
    }

}
