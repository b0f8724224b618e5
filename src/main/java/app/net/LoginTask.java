/*
 * Posts email, password and the remember flag from the first LoginData as JSON, without an
 * Authorization header, and on a 200 response returns the "token" field of the body. Every other
 * outcome returns "". onPostExecute passes the string to listener.onStringLoaded on the main
 * thread, so listener must be set before execute.
 */
package app.net;

import android.os.AsyncTask;

import app.model.LoginData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask
{
    // Receives the session token, or "" when the login failed
    public StringCallback listener = null;

    public String endpoint = "/api/login";

    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // The cast requires the caller to pass an actual LoginData[] to execute; only element 0 is
        // read.
        final LoginData[] loginData = ((LoginData[]) params);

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
            // Only content headers are set; no bearer token is sent on this request.
            urlConnection.connect();


            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", loginData[0].email);
            jsonParam.put("password", loginData[0].password);
            jsonParam.put("remember", loginData[0].remember);

            // Only the email is printed; the password stays out of the log.
            System.out.println("............ params => " + loginData[0].email);

            // doOutput makes getOutputStream switch the request to POST; closing the writer below
            // ends the body.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();
            writer.close();
            int HttpResult = urlConnection.getResponseCode();
            StringBuilder result = new StringBuilder();

            // Any status other than 200 skips parsing and ends with "".
            if( HttpResult == HttpURLConnection.HTTP_OK ){

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                while( (line = in.readLine()) != null ){
                    result.append(line);
                }
                in.close();

                JSONObject jsonData = new JSONObject(result.toString());
                // getString throws JSONException when "token" is missing, so a 200 without a token
                // still yields "".
                String status = jsonData.getString("token");
                // Released before the early return, which would otherwise skip the disconnect
                // below.
                urlConnection.disconnect();
                return status;
            }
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



        // Covers non-200 responses and every caught exception alike.
        return "";
    }

    @Override
    public void onPostExecute(Object lista)
    {
        // The cast always holds because doInBackground returns a string on every path.
        String token = ((String) lista);
        listener.onStringLoaded(token);
    }

}
