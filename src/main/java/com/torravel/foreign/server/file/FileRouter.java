package com.torravel.foreign.server.file;

import f.j.a.j.j.f_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileRouter extends f.j.a.j.j.b {
    private FileController fileController = new FileController();
    private Map<f.j.a.j.k.b, f_2> routes = new LinkedHashMap<>();

    public FileRouter() {
        // Mapping.
        f.j.a.j.k.b method_route_0_path_0 = new f.j.a.j.k.b();
        f.j.a.j.k.f_2 create_user_route_0_path_0 = new f.j.a.j.k.f_2();
        create_user_route_0_path_0.a("/api/v1/file/upload");
        create_user_route_0_path_0.a("/api/v1/file/upload/");
        method_route_0_path_0.a(create_user_route_0_path_0);
        // Method.
        f.j.a.j.k.c method_route_0_method_0 = new f.j.a.j.k.c();
        method_route_0_method_0.a("POST");
        method_route_0_method_0.a("GET");
        method_route_0_method_0.a("OPTIONS");
        method_route_0_method_0.a("DELETE");
        method_route_0_method_0.a("PUT");
        method_route_0_path_0.a(method_route_0_method_0);
        // Action.
        f.j.a.j.k.a method_route_0_action_0 = new f.j.a.j.k.a();
        routes.put(method_route_0_path_0, new UserRepository(fileController, method_route_0_path_0, method_route_0_action_0, null));

        // Mapping.
        f.j.a.j.k.b method_route_1_path_0 = new f.j.a.j.k.b();
        f.j.a.j.k.f_2 create_user_route_0_path_1 = new f.j.a.j.k.f_2();
        create_user_route_0_path_1.a("/api/v1/file/test");
        create_user_route_0_path_1.a("/api/v1/file/test/");
        method_route_1_path_0.a(create_user_route_0_path_1);
        // Method.
        f.j.a.j.k.c method_route_1_method_0 = new f.j.a.j.k.c();
        method_route_1_method_0.a("GET");
        method_route_1_path_0.a(method_route_1_method_0);
        // Action.
        f.j.a.j.k.a method_route_1_action_0 = new f.j.a.j.k.a();
        routes.put(method_route_1_path_0, new HistoryView(fileController, method_route_1_path_0, method_route_1_action_0, null));
    }

    @Override
    protected Map<f.j.a.j.k.b, f_2> b() {
        return routes;
    }

    @Override
    protected FileController a() {
        return fileController;
    }
}
