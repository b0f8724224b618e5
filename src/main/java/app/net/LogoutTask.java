/*
 * Sends a logout request carrying the token from params[0] as a bearer header and no body.
 * doInBackground only logs when the server answers 204 and returns "" in every case. Nothing is
 * passed to a listener, so the caller gets no signal of success.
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

public class LogoutTask extends AsyncTask
{
    public String endpoint = "/api/logout";


    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // Only element 0 is read; the caller must pass an actual String[] to execute for this cast
        // to succeed.
        final String[] paramsLogout = ((String[]) params);

        String cadena = "https://api.example/" + endpoint;
        System.out.println("------------ => " + cadena);
        URL direccion;
        HttpURLConnection urlConnection = null;

        try {
            direccion = new URL(cadena);

            urlConnection = (HttpURLConnection) direccion.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            // Headers come before connect, because HttpURLConnection rejects new request
            // properties once connected.
            urlConnection.setRequestProperty("Authorization", "Bearer " + paramsLogout[0]);
            urlConnection.connect();

            // The request is sent with an empty body
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.flush();
            writer.close();
            // getResponseCode is what actually sends the request and waits for the reply.
            int HttpResult = urlConnection.getResponseCode();

            // Only 204 is logged; every other code passes silently with the same "" result.
            if( HttpResult == HttpURLConnection.HTTP_NO_CONTENT )
                System.out.println("///////////////////////////////// logout exitoso" );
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



        // The return value is constant, so success and failure look the same to the caller.
        return "";
    }

    @Override
    public void onPostExecute(Object lista)
    {
        String status = ((String) lista);
    }

}
