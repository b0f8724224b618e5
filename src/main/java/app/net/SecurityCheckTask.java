/*
 * Asks the server whether the current bearer token passes a security check and reports the answer
 * as a boolean flag. doInBackground sends an authenticated GET request and yields true only for a
 * 200 response whose JSON "status" is "ok". onPostExecute forwards the result to the FlagCallback
 * listener on the main thread. Network and parse errors are logged and reported as false.
 */
package app.net;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCheckTask extends AsyncTask {

    public String endpoint = "/api/canales/seguridadCanal";
    /**
     * onPostExecute calls this without a null check, so it has to be assigned before execute.
     */
    public FlagCallback listener = null;

    @Override
    public void onPreExecute() {

    	System.out.println("************** onPreExecute");

    }
    
    //******************************************* chequear la seguridad de la aplicacion ***********************************************************//
    @Override
    public Object doInBackground(Object[] parametros) {

        // Se obtienen los parametros declarados al momento de inicializar
        // el ejecutor
        String[] _params = (String[]) parametros;
        // Unlike the favorites lookup, nothing is appended to this URL; the token is the only
        // input.
        String cadena =  "https://api.channels.example/" + this.endpoint;
        // Only the first string parameter is read, and it is used as the bearer token.
        String token = _params[0];
        // Starts as false, so a non-200 code or any caught exception reports false.
        Boolean resp = false;
        System.out.println("------------ cadena => " + cadena);
        //***** servicio web ******//
        
        try {
        		URL url = new URL(cadena);
        		// No request method is set, so the default GET is used; getResponseCode below
        		// sends it.
        		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        		
 	    	    //add request header
 	    		urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux: Android 1.5; es-ES) Ejemplo HTTP");

                urlConnection.setRequestProperty ( "Authorization","Bearer " + token);
 	    	    int responseCode = urlConnection.getResponseCode();
 	    	    StringBuffer result = new StringBuffer();
 	    	   System.out.println("------------ result => " + result);
            // The literal 200 is the same value as HttpURLConnection.HTTP_OK.
            if (responseCode == 200) {

                
 	        InputStream in2 = new BufferedInputStream(urlConnection.getInputStream());
 	        
 	            BufferedReader reader = new BufferedReader(new InputStreamReader(in2));
 	        
 	            String line;
 	        
	        
 	            while ((line = reader.readLine()) != null){
 	           	result.append(line);
               
 	            }
 	            reader.close();

 	            JSONObject respuestaJSON = new JSONObject(result.toString());
 	            
                 // A body without "status" throws JSONException here, and resp stays false.
                 String resultJSON = respuestaJSON.getString("status");

                 // Any other status, for example "error", or a difference in letter case, yields
                 // false.
                 if (resultJSON.compareTo("ok") == 0) {
                     resp = true;
                 } else {
                     resp = false;
                 }
 	        }
            urlConnection.disconnect();
            
        }
        
          catch (MalformedURLException e) {
            System.out.println("------------ MalformedURLException => ");
        e.printStackTrace();
        
        } catch (ConnectException e) {
        	System.out.println("------------ ConnectException => " + e );
  	        
  	    } catch (IOException e) {
  	    	System.out.println("------------ IOException => " + e );
  	        
  	    } catch (JSONException e) {
  	    	System.out.println("------------ JSONException => ");
  	    	e.printStackTrace();
  	    }

        return resp;
       
    }

    @Override
    public void onPostExecute(Object result) {

    	// resp is never null, since doInBackground starts it at false and assigns only literals,
    	// so unboxing it below cannot throw.
    	Boolean resp = (Boolean) result;
    	System.out.println("*********************** onPostExecute controlSeguridad => " + resp);
    	
    	if (resp) {
            listener.onFlagChanged(true);
        } else {
            listener.onFlagChanged(false);
        }

    }

}
