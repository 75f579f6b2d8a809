package com.sollalin.manager.network;

/**
 * The server addresses: the API (and exam question files), the exam WebSocket and the chart pages.
 * They start at the release servers; the system property {@code manager.server} (a base URL such as
 * {@code http://localhost:8080/}) points all three at one server instead.
 */
public final class ApiConfig {
    private static final String SERVER = System.getProperty("manager.server");

    public static String examApiUrl = SERVER != null ? SERVER : "https://exam-api.example/";
    public static String wsUrl = SERVER != null ? SERVER.replaceFirst("^http", "ws") + "ws?" : "wss://exam.example/ws?";
    public static String baseUrl = SERVER != null ? SERVER + "h5/" : "https://h5-da.example/";

    private ApiConfig() {
    }

    public static String getExamApiUrl() {
        return examApiUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
