package app.measure.convert;

import com.torravel.foreign.base.convert.ModelConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import app.core.entity.DeviceInfo;

/**
 * Copies a DeviceInfo entity into a new DeviceInfoModel field by field. Null input gives null
 * output, so callers can convert an optional lookup without checking it first.
 */
public class DeviceInfoConverter extends ModelConverter<DeviceInfoModel, DeviceInfo> {
    @Override
    public DeviceInfoModel convert(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.q3 = deviceInfo.x();
        deviceInfoModel.r3 = deviceInfo.r();
        deviceInfoModel.s3 = deviceInfo.s();
        deviceInfoModel.u3 = deviceInfo.i();
        deviceInfoModel.t3 = deviceInfo.p();
        deviceInfoModel.x3 = deviceInfo.A();
        deviceInfoModel.v3 = deviceInfo.j();
        deviceInfoModel.w3 = deviceInfo.t();
        deviceInfoModel.z3 = deviceInfo.e();
        deviceInfoModel.A3 = deviceInfo.n();
        deviceInfoModel.B3 = deviceInfo.H();
        deviceInfoModel.C3 = deviceInfo.a();
        deviceInfoModel.D3 = deviceInfo.d();
        deviceInfoModel.E3 = deviceInfo.D();
        deviceInfoModel.F3 = deviceInfo.F();
        deviceInfoModel.G3 = deviceInfo.G();
        deviceInfoModel.H3 = deviceInfo.u();
        deviceInfoModel.I3 = deviceInfo.f();
        deviceInfoModel.J3 = deviceInfo.B();
        deviceInfoModel.K3 = deviceInfo.v();
        deviceInfoModel.L3 = deviceInfo.b();
        deviceInfoModel.M3 = deviceInfo.c();
        deviceInfoModel.V3 = deviceInfo.C();
        // These getters may return null. Each of these fields is copied only when its source is
        // non-null, so a null leaves the model field at the value DeviceInfoModel starts it with.
        if (deviceInfo.o() != null) {
            deviceInfoModel.N3 = deviceInfo.o();
        }
        if (deviceInfo.g() != null) {
            deviceInfoModel.Q3 = deviceInfo.g();
        }
        if (deviceInfo.y() != null) {
            deviceInfoModel.O3 = deviceInfo.y();
        }
        if (deviceInfo.h() != null) {
            deviceInfoModel.P3 = deviceInfo.h();
        }
        if (deviceInfo.l() != null) {
            deviceInfoModel.R3 = deviceInfo.l();
        }
        if (deviceInfo.m() != null) {
            deviceInfoModel.S3 = deviceInfo.m();
        }
        if (deviceInfo.k() != null) {
            deviceInfoModel.T3 = deviceInfo.k();
        }
        if (deviceInfo.C() != null) {
            deviceInfoModel.V3 = deviceInfo.C();
        }
        if (deviceInfo.z() != null) {
            deviceInfoModel.U3 = deviceInfo.z();
        }
        if (deviceInfo.w() != null) {
            deviceInfoModel.y3 = deviceInfo.w();
        }
        return deviceInfoModel;
    }
}
