/*
 * Holds the two values a request carries, an operation name and an API key. Both are set in the
 * constructor and can be read or replaced through getters and setters.
 */
package com.velraTia.activities.newpage;

public class SliderImageRequest
{
    private String operation;
    private String api_key;

    public SliderImageRequest(String operation, String api_key)
    {
        this.operation = operation;
        this.api_key = api_key;
    }

    public String getOperation()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public String getApi_key()
    {
        return api_key;
    }

    public void setApi_key(String api_key)
    {
        this.api_key = api_key;
    }
}
