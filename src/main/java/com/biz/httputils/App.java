package com.biz.httputils;

import android.app.Application;

import com.dorronor.waimaibiz.model.Api;

/**
 * The network core's state: the application, and what every request carries (the login's token,
 * the push registration id, the user agent). The base address is Api's scheme and host.
 */
public class App {
    private static final App INSTANCE = new App();

    private Application application;
    private String TOKEN = "";
    private String registrationID = "";
    private String useAgent = "";

    public static App getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    /** The start hands its application in. */
    public void setApplication(Application application) {
        this.application = application;
    }

    public String getScheme() {
        return Api.SCHEME;
    }

    public String getApp_url() {
        return Api.BASE_URL_NOHTTP;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getUseAgent() {
        return useAgent;
    }

    public void setUseAgent(String useAgent) {
        this.useAgent = useAgent;
    }
}
