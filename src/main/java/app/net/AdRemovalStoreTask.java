/*
 * Posts the order id, email, plan and amount of the first SubscriptionInfo as JSON, with that
 * object's token as a bearer header. Success requires both a 201 response and a JSON body whose
 * "status" field equals "ok". doInBackground returns that Boolean, and onPostExecute hands it to
 * listener.doSuccessfulPurchaseStuff on the main thread, so listener must be set before execute.
 */
package app.net;

import android.os.AsyncTask;

import app.model.SubscriptionInfo;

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

public class AdRemovalStoreTask extends AsyncTask
{
    /**
     * Must be assigned before execute; receives true only after a 201 response whose body has
     * status "ok".
     */
    public ResultMarker listener = null;

    public String endpoint = "/api/quitarPublicidad/store";

    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // Only element 0 is read and extra elements are ignored. The cast needs the caller to pass
        // a real SubscriptionInfo[] to execute, since doInBackground receives that same array.
        final SubscriptionInfo[] dataSubscription = ((SubscriptionInfo[]) params);

        String cadena = "https://api.example/" + endpoint;
        System.out.println("------------ => " + cadena);
        URL direccion;
        HttpURLConnection urlConnection = null;
        boolean status = false;

        try {
            direccion = new URL(cadena);
            urlConnection = (HttpURLConnection) direccion.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            // Headers go in before connect, because HttpURLConnection refuses new request
            // properties after connecting.
            urlConnection.setRequestProperty("Authorization", "Bearer " + dataSubscription[0].token);
            urlConnection.connect();


            JSONObject jsonParam = new JSONObject();
            jsonParam.put("order_id", dataSubscription[0].orderId);
            jsonParam.put("email", dataSubscription[0].email);
            jsonParam.put("plan", dataSubscription[0].plan);
            jsonParam.put("monto", dataSubscription[0].amount);

            // With doOutput set, getOutputStream switches the request to POST, and closing the
            // writer below finishes the body.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();
            writer.close();
            int HttpResult = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => "+urlConnection.getResponseCode());
            StringBuilder result = new StringBuilder();

            // A 200 response is not enough: for example a 200 with status "ok" still returns
            // false, because only 201 opens this branch.
            if( HttpResult == 201 ){
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                while( (line = in.readLine()) != null ){
                    result.append(line);
                }
                in.close();

                // Lines are joined without separators, which leaves the JSON valid since newlines
                // are only whitespace. A body without "status" makes getString throw
                // JSONException, and status stays false.
                JSONObject jsonData = new JSONObject(result.toString());
                System.out.println(".................. respuestaJSON => "+ jsonData);
                String state = jsonData.getString("status");
                // compareTo equal to zero is an exact, case-sensitive match, so "OK" does not
                // count.
                if(state.compareTo("ok") == 0){
                    System.out.println(".................. dentro de if status");
                    status = true;
                }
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



        // Boxed to Boolean; false covers every failure, from a bad URL to a non-201 code or
        // unparsable JSON.
        return status;
    }

    @Override
    public void onPostExecute(Object estado)
    {
        Boolean status = ((Boolean) estado);
        System.out.println("************** onPostExecute estado => "+ status);
        // Called on the main thread with the boxed result of doInBackground.
        listener.doSuccessfulPurchaseStuff(status);
    }

}
