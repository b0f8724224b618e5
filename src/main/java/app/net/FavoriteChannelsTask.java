/*
 * Fetches a user's favorite channels with an authenticated GET request and hands them to a
 * ChannelListCallback as Channel objects. doInBackground runs off the main thread: it builds the
 * URL from the endpoint plus the first string parameter, sends the second parameter as a bearer
 * token, and parses the JSON body into a list. onPostExecute then runs on the main thread and
 * passes that list to the listener. Failures are logged and never thrown, so the listener always
 * receives a list, possibly empty.
 */
package app.net;

import android.os.AsyncTask;

import app.model.Channel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteChannelsTask extends AsyncTask {

    /**
     * Joined to the base host; doInBackground appends the first string parameter after the
     * trailing slash, so parameter "42" requests this path ending in "/42".
     */
    public String endpoint = "/api/canales/obtenerCanalesFavoritos/";
    /**
     * onPostExecute calls this without a null check, so it has to be assigned before execute is
     * called.
     */
    public ChannelListCallback listener = null;

    @Override
    public void onPreExecute() {

    }
    
    //******************************************* traer lista de canales favoritos del usuario ***********************************************************//
    @Override
    public Object doInBackground(Object[] parametros) {

        // Parameters are expected as strings: index 0 goes into the URL and index 1 is the bearer
        // token. With fewer than two entries, the method throws before any request is made.
        String[] _params = (String[]) parametros;
        String cadena =  "https://api.channels.example/" + this.endpoint + _params[0];
        String token = _params[1];
        // This list is never reassigned, so every outcome returns this same non-null list. A
        // non-200 code or a status other than "ok" leaves it empty; a parse failure leaves only
        // the channels added before it.
        ArrayList<Channel> listChannel = new ArrayList<Channel>();
        System.out.println("------------ cadena => " + cadena);
        

        try {

		    URL url = new URL(cadena);
		    // No request method is set, so HttpURLConnection uses its default GET.
		    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	    	urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux: Android 1.5; es-ES) Ejemplo HTTP");
            urlConnection.setRequestProperty ( "Authorization","Bearer " + token);

	    	// getResponseCode is what actually sends the request. A network failure surfaces here
	    	// as an IOException and is handled by the catch blocks below.
	    	int responseCode = urlConnection.getResponseCode();
	    	System.out.println("------------ respuesta => " + responseCode);
	    	StringBuffer result = new StringBuffer();
	       	System.out.println("------------ result => " + result);
            // Only a 200 response is read and parsed; any other code leaves the list empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                System.out.println("------------ dentro de HttpURLConnection => 200");
                
	        InputStream in2 = new BufferedInputStream(urlConnection.getInputStream());

	            BufferedReader reader = new BufferedReader(new InputStreamReader(in2));

	            String line;
         
	            // Lines are joined without separators. This does not change the parsed JSON,
	            // because line breaks between JSON tokens are only whitespace.
	            while ((line = reader.readLine()) != null){	
	           	result.append(line);
	            }
	            reader.close();
	            
	            JSONObject respuestaJSON = new JSONObject(result.toString());
                // getString throws JSONException when "status" is missing, which ends the method
                // through the JSONException handler with an empty list.
                String resultJSON = respuestaJSON.getString("status");
                System.out.println("************** hasta aqui llegamos");

                // compareTo returns 0 only for an exact, case-sensitive match with "ok".
                if (resultJSON.compareTo("ok") == 0) {

                    System.out.println("------------ respuestaJSON => " + respuestaJSON.get("data"));

                    JSONArray jsonResponse = respuestaJSON.getJSONArray("data");//captura el json array dentro del objeto
                    System.out.println("------------ JSONArray => " + jsonResponse);

                    // Each element of "data" must carry all eight fields read below. A missing one
                    // makes the getter throw, which ends the loop and keeps only the channels
                    // added before it.
                    for(int i=0; i<jsonResponse.length(); i++) {

                        System.out.println("------------ id => " + jsonResponse.getJSONObject(i).get("id"));

                        int _id = jsonResponse.getJSONObject(i).getInt("id");
                        String _nombre = jsonResponse.getJSONObject(i).getString("nombre");
                        String _imagen = jsonResponse.getJSONObject(i).getString("imagen");
                        String _descripcion  = jsonResponse.getJSONObject(i).getString("descripcion");
                        String _link = jsonResponse.getJSONObject(i).getString("link");
                        String _categoria = jsonResponse.getJSONObject(i).getString("categoria");
                        String _pais = jsonResponse.getJSONObject(i).getString("pais");
                        Boolean _favorito = jsonResponse.getJSONObject(i).getBoolean("favorito");

                        listChannel.add(new Channel(_id, _nombre, _imagen, _descripcion, _link, _categoria, _pais, _favorito));
                    }

                }

	        }
            urlConnection.disconnect();

        } catch (MalformedURLException e) {
        	System.out.println("------------ MalformedURLException => ");
        	e.printStackTrace();
        
        } catch (ConnectException e) {
        	// ConnectException is a subclass of IOException, so this handler must stay above the
        	// IOException one, or the code will not compile.
        	System.out.println("------------ ConnectException => " + e );
  	        
  	    } catch (IOException e) {
  	    	System.out.println("------------ IOException => " + e );
  	        
  	    } catch (JSONException e) {
  	    	System.out.println("------------ JSONException => ");
  	    	e.printStackTrace();
  	    }
 
        return listChannel;
	
    }

    @Override
    public void onPostExecute(Object result) {

        // The cast holds because doInBackground returns an ArrayList<Channel> on every path.
        ArrayList<Channel> canales = (ArrayList<Channel>) result;
        listener.onChannelsLoaded(canales);

    }
    
}
