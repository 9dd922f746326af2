// Stand-in for the scale's measurement model (a device protocol, not in the tree): the weight it reports, in kg.
package devices.neohealth

class NeoHealthMeasurement(val weightKg: Float)
