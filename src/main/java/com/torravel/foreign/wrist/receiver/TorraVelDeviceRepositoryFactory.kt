/*
 * Returns a new DeviceBindRepository on each call and serves as a lazy initializer.
 */
package com.torravel.foreign.wrist.receiver

import device.repo.DeviceBindRepository

object TorraVelDeviceRepositoryFactory: () -> DeviceBindRepository {
    override fun invoke(): DeviceBindRepository {
        return DeviceBindRepository()
    }
}
