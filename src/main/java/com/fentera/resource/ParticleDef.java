/*
 * Path of a particle effect, also the key of its pool in ParticleUtil.
 */
package com.fentera.resource;

public class ParticleDef {
	public static final String particle_INFO_EF01_1_p = "particle/INFO_EF01_1.p";
}
