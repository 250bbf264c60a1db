package vigo.sdk.content;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This is a class that binds a SVCID to a content type.
 */
public class ServiceToContentTypeBinding {

    private Map<String, ContentType> binding;

    public ServiceToContentTypeBinding(){

        binding = new HashMap<>();
    }

    public void register(String svcid, ContentType mc){

        // A svcid can be bound only once; registering it again throws instead of replacing the
        // content type.
        if( binding.containsKey(svcid) )
        {
            throw new RuntimeException("svcid: " + svcid + " is already registered");
        }

        binding.put(svcid, mc);
    }

    /**
     * Determines content type, corresponding to the requested svcid.
     * @param svcid -- svcid of the service to dispatch
     * @return the content type bound to svcid or NULL, if none is registered.
     */
    public ContentType determineType(String svcid){

        return binding.get(svcid);
    }

    public String getAnySvcid(){
        try {
            // HashMap order is unspecified, so which svcid comes back is arbitrary. Returns null
            // when nothing is registered.
            return binding.keySet().iterator().next();
        } catch (NoSuchElementException e){
            return null;
        }
    }

    public Set<String> getSvcidSet(){
        // Returns the map's live key view, so removing from this set also removes the binding.
        return binding.keySet();
    }
}
