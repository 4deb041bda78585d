/*
 * Registers the HTTP routes of the file server and binds each to a handler that calls into one
 * shared FileController. The constructor builds two mappings, each with a set of path rules, a set
 * of allowed methods and an empty Addition, and stores them in routes. The framework reads that
 * map through getMappingMap and the controller through getHost. Uploads go to UserRepository,
 * which calls saveFile; the test path goes to HistoryView, which calls getTestMessage.
 */
package com.torravel.foreign.server.file;

import com.yanzhenjie.andserver.framework.handler.RequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileRouter extends com.yanzhenjie.andserver.framework.handler.MappingAdapter {
    /**
     * FileController keeps no state besides a constant tag, so one instance serves every request
     * on both routes.
     */
    private FileController fileController = new FileController();
    /**
     * LinkedHashMap keeps the routes in registration order: upload first, then test.
     */
    private Map<com.yanzhenjie.andserver.framework.mapping.Mapping, RequestHandler> routes = new LinkedHashMap<>();

    public FileRouter() {
        // Mapping.
        com.yanzhenjie.andserver.framework.mapping.Mapping method_route_0_path_0 = new com.yanzhenjie.andserver.framework.mapping.Mapping();
        com.yanzhenjie.andserver.framework.mapping.Path create_user_route_0_path_0 = new com.yanzhenjie.andserver.framework.mapping.Path();
        // Both the bare and the trailing-slash form are listed so that either URL matches.
        create_user_route_0_path_0.addRule("/api/v1/file/upload");
        create_user_route_0_path_0.addRule("/api/v1/file/upload/");
        method_route_0_path_0.setPath(create_user_route_0_path_0);
        // Method.
        com.yanzhenjie.andserver.framework.mapping.Method method_route_0_method_0 = new com.yanzhenjie.andserver.framework.mapping.Method();
        // All five methods lead to the same handler, the same parameter checks and the same
        // saveFile call.
        method_route_0_method_0.addRule("POST");
        method_route_0_method_0.addRule("GET");
        method_route_0_method_0.addRule("OPTIONS");
        method_route_0_method_0.addRule("DELETE");
        method_route_0_method_0.addRule("PUT");
        method_route_0_path_0.setMethod(method_route_0_method_0);
        // Action.
        com.yanzhenjie.andserver.framework.mapping.Addition method_route_0_action_0 = new com.yanzhenjie.andserver.framework.mapping.Addition();
        // The null argument leaves this handler without a CrossOrigin setting.
        routes.put(method_route_0_path_0, new UserRepository(fileController, method_route_0_path_0, method_route_0_action_0, null));

        // Mapping.
        com.yanzhenjie.andserver.framework.mapping.Mapping method_route_1_path_0 = new com.yanzhenjie.andserver.framework.mapping.Mapping();
        com.yanzhenjie.andserver.framework.mapping.Path create_user_route_0_path_1 = new com.yanzhenjie.andserver.framework.mapping.Path();
        create_user_route_0_path_1.addRule("/api/v1/file/test");
        create_user_route_0_path_1.addRule("/api/v1/file/test/");
        method_route_1_path_0.setPath(create_user_route_0_path_1);
        // Method.
        com.yanzhenjie.andserver.framework.mapping.Method method_route_1_method_0 = new com.yanzhenjie.andserver.framework.mapping.Method();
        // Unlike the upload route, the test route answers GET only.
        method_route_1_method_0.addRule("GET");
        method_route_1_path_0.setMethod(method_route_1_method_0);
        // Action.
        com.yanzhenjie.andserver.framework.mapping.Addition method_route_1_action_0 = new com.yanzhenjie.andserver.framework.mapping.Addition();
        routes.put(method_route_1_path_0, new HistoryView(fileController, method_route_1_path_0, method_route_1_action_0, null));
    }

    @Override
    protected Map<com.yanzhenjie.andserver.framework.mapping.Mapping, RequestHandler> getMappingMap() {
        return routes;
    }

    @Override
    protected FileController getHost() {
        return fileController;
    }
}
